/*
 * Wraps a Compose Animatable over packed offsets, animated as 2D vectors through typeConverter,
 * and exposes its current value as observable State.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.runtime.State

/** An animatable packed offset; [state] holds its current value. */
class OffsetAnimatable(
    initialValue: PackedOffset,
    typeConverter: TwoWayConverter<PackedOffset, AnimationVector2D>,
    visibilityThreshold: PackedOffset,
    mask: Int,
) {
    /**
     * "Animatable" is the label that animation tooling shows for this instance.
     */
    val animatable = Animatable(initialValue, typeConverter, visibilityThreshold, "Animatable")

    /**
     * Each read calls asState; reading it during composition recomposes as the animation advances.
     */
    val state: State<PackedOffset> get() = animatable.asState()
}
