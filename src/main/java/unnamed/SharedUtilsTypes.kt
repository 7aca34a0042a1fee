package unnamed

import androidx.compose.ui.graphics.Color

/** The library types that SharedUtils' outlined helpers take. */

typealias ViewModel = androidx.lifecycle.ViewModel

typealias CreationExtras = androidx.lifecycle.viewmodel.CreationExtras

typealias AnimationVector = androidx.compose.animation.core.AnimationVector

typealias StateRecord = androidx.compose.runtime.snapshots.StateRecord

typealias ReflectionFactory = kotlin.jvm.internal.ReflectionFactory

/** A duration-based animation: delay and duration in ms. */
interface Spring {
    val delay: Int
    val durationMillis: Int
}

/** A solid colour foreground with its alpha (NaN when it has none of its own). */
data class ColorModifier(val color: Color, private val alpha: Float) : androidx.compose.ui.Modifier.Element {
    fun getAlpha(): Float = alpha
}

/** The receiver unless it is the empty modifier, else [other]'s result. */
fun androidx.compose.ui.Modifier.applyTo(other: () -> androidx.compose.ui.Modifier): androidx.compose.ui.Modifier = orElse(other)

/** An animation's timing parameters. */
data class AnimationParams(val easing: Int = 0, val repeat: Int = 0)

/** A keyframe of an animation. */
data class AnimationEntry(val value: Int, val timeMillis: Int, val params: AnimationParams)

/** Builds content whose flags are set one after another. */
interface ContentBuilder {
    fun setFlag(value: Boolean)
}

/** A position and velocity of a fling. */
data class FlingValue(val value: Float, val velocity: Float)

/** Where a fling comes to rest. */
interface FlingSource

/** Exponential-decay flings that come to rest. */
class FlingSourceImpl(private val frictionMultiplier: Float = 1f) : FlingSource {
    fun computeFling(initialValue: FlingValue, velocity: Float, decay: Boolean): FlingValue {
        if (!decay || Math.abs(velocity) < 0.1f) return FlingValue(initialValue.value, 0f)
        val friction = -4.2f * frictionMultiplier
        return FlingValue(initialValue.value - velocity / friction, 0f)
    }
}
