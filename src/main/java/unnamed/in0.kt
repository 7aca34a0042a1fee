package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Static helpers R8 merged into one class.
 */
object in0 {
    /** Packs an IntSize: width in the high 32 bits, height in the low 32 bits. */
    @JvmStatic
    fun f(width: Int, height: Int): Long = IntSizes.pack(width, height)

    /** Animates [animatable] to [target] with its default spring; suspends until it ends. */
    @JvmStatic
    suspend fun C(animatable: AnimatedFloat, target: Float) {
        animatable.animateTo(target)
    }

    /**
     * Runs [block] each time [lifecycle] reaches [state] and cancels it when it falls below;
     * suspends until the lifecycle is destroyed.
     */
    @JvmStatic
    suspend fun I1(lifecycle: Lifecycle, state: Lifecycle.State, block: suspend ui0.() -> Unit) {
        lifecycle.repeatOnLifecycle(state, block)
    }
}
