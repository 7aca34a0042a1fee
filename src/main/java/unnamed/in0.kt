package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/** Static helpers R8 merged into one class. */
object in0 {
    @JvmStatic
    fun f(width: Int, height: Int): Long = IntSizes.pack(width, height)

    @JvmStatic
    suspend fun C(animatable: AnimatedFloat, target: Float) {
        animatable.animateTo(target)
    }

    @JvmStatic
    suspend fun I1(lifecycle: Lifecycle, state: Lifecycle.State, block: suspend ui0.() -> Unit) {
        lifecycle.repeatOnLifecycle(state, block)
    }
}
