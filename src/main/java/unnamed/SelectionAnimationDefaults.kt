package unnamed

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.TwoWayConverter

/**
 * Animation defaults of the selection magnifier.
 */
object SelectionAnimationDefaults {
    /**
     * Converts packed offsets to vectors; an unspecified offset becomes an unreachable vector so
     * the animation jumps over it.
     */
    @JvmField
    val offsetConverter: TwoWayConverter<PackedOffset, AnimationVector2D> = TwoWayConverter(
        convertToVector = { offset ->
            if (OffsetValue.isSpecified(offset.packed)) {
                AnimationVector2D(OffsetValue.x(offset.packed), OffsetValue.y(offset.packed))
            } else {
                AnimationVector2D(Float.NaN, Float.NaN)
            }
        },
        convertFromVector = { vector -> PackedOffset(OffsetValue.pack(vector.v1, vector.v2)) },
    )

    /** Closer than this counts as there. */
    @JvmField
    val visibilityThreshold: Long = OffsetValue.pack(0.01f, 0.01f)
}
