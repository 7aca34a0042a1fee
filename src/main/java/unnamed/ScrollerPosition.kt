/*
 * Keeps a text field's scroll offset in Compose state and moves it so the cursor stays in the
 * visible container, never below 0 or past the text's overflow.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf

/** The scroll position of a text field: its [orientation], the [offset] scrolled, and the selection last scrolled to. */
class ScrollerPosition(initialOrientation: Orientation = Orientation.Vertical) {
    val orientation: MutableState<Any?> = mutableStateOf(initialOrientation)

    private val offsetState = mutableFloatStateOf(0f)

    var offset: Float
        get() = offsetState.floatValue
        set(value) {
            offsetState.floatValue = value
        }

    var previousSelection: Long = 0L

    /**
     * Example: container 100, text field 300, offset 50. The view shows 50..150 and the offset may
     * range over 0..200. A cursor ending at 170 gives 70; one spanning 20..40 gives 20.
     */
    fun update(cursorStart: Float, cursorEnd: Float, containerSize: Int, textFieldSize: Int) {
        val difference = (textFieldSize - containerSize).toFloat().coerceAtLeast(0f)
        val visibleEnd = offset + containerSize
        val target = when {
            cursorEnd > visibleEnd -> offset + (cursorEnd - visibleEnd)
            cursorStart < offset && cursorEnd - cursorStart <= containerSize -> cursorStart
            else -> offset
        }
        offset = target.coerceIn(0f, difference)
    }
}
