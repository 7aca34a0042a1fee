/*
 * Animation spec defined by a scale, a duration and an optional value, with equality and hashing
 * over all three. convert builds a VectorizedSpringSpec from these values. The spring reads them
 * as damping ratio, stiffness and visibility threshold, and the value is converted to a vector
 * only when present.
 */
package unnamed

import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec
import androidx.compose.animation.core.VectorizedSpringSpec

class ScaledDurationValue<T>(
    val scale: Float = 1f,
    val duration: Float = 1500f,
    val value: T? = null
) : FloatAnimationSpec<T> {
    override fun equals(other: Any?): Boolean {
        return other is ScaledDurationValue<*> &&
                other.scale == scale &&
                other.duration == duration &&
                other.value == value
    }

    override fun hashCode(): Int {
        // A null value contributes 0. The scale is mixed in through HashCodes.mixFloat, and the
        // duration's hash is added last, so specs that are equal hash alike.
        var result = (value?.hashCode() ?: 0) * 31
        result = HashCodes.mixFloat(scale, result, 31)
        return duration.hashCode() + result
    }

    override fun <V : AnimationVector> convert(converter: TwoWayConverter<T, V>): VectorizedFiniteAnimationSpec<V> {
        return VectorizedSpringSpec(
            scale,
            duration,
            if (value == null) null else converter.convertToVector(value)
        )
    }
}
