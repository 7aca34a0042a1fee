package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec

/** An animation spec of T values that [convert]s itself to a spec over animation vectors. */
interface FloatAnimationSpec<T> : FiniteAnimationSpec<T> {
    fun <V : AnimationVector> convert(converter: TwoWayConverter<T, V>): VectorizedFiniteAnimationSpec<V>

    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<T, V>): VectorizedFiniteAnimationSpec<V> =
        convert(converter)
}
