package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf

/**
 * The scroll position of a text field: its [orientation], the [offset] scrolled, the largest
 * offset, and the selection seen last.
 */
class ScrollerPosition(initialOrientation: ScrollOrientation = ScrollOrientation.Vertical) {
    val orientation: MutableState<Any?> = mutableStateOf(initialOrientation)

    private val offsetState = mutableFloatStateOf(0f)
    private val maximumState = mutableFloatStateOf(0f)

    /** The scrolled distance in pixels. */
    var offset: Float
        get() = offsetState.floatValue
        set(value) {
            offsetState.floatValue = value
        }

    /** The largest scroll offset. */
    val maximum: Float get() = maximumState.floatValue

    /** The packed selection seen in the last composition. */
    var previousSelection: Long = 0L

    /**
     * Updates the scroll range for content of [textFieldSize] in [containerSize], and scrolls so
     * the cursor between [cursorStart] and [cursorEnd] (along the axis) stays visible.
     */
    fun update(cursorStart: Float, cursorEnd: Float, containerSize: Int, textFieldSize: Int) {
        val difference = (textFieldSize - containerSize).toFloat().coerceAtLeast(0f)
        maximumState.floatValue = difference
        val visibleEnd = offset + containerSize
        val target = when {
            cursorEnd > visibleEnd -> offset + (cursorEnd - visibleEnd)
            cursorStart < offset && cursorEnd - cursorStart <= containerSize -> cursorStart
            else -> offset
        }
        offset = target.coerceIn(0f, difference)
    }
}
