package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/**
 * The scroll position of a lazy list: the first visible item's index and its scroll offset, and
 * the key that item had, so the position can follow it when items move.
 */
class ScrollPosition(initialIndex: Int = 0, initialScrollOffset: Int = 0) {
    val indexState: MutableIntState = mutableIntStateOf(initialIndex)
    val scrollOffsetState: MutableIntState = mutableIntStateOf(initialScrollOffset)

    /** The first visible item's index. */
    val index: Int
        get() = indexState.intValue

    /** The key of the first visible item when it was last measured. */
    var lastKnownKey: Any? = null

    /** The item range kept near the first visible item. */
    val prefetchInfo: Any = PrefetchInfo(initialIndex)

    /**
     * Moves to [index] at [scrollOffset]; the key is forgotten until the next measure.
     */
    fun requestPosition(index: Int, scrollOffset: Int) {
        require(scrollOffset >= 0f) { "scrollOffset should be non-negative ($scrollOffset)" }
        indexState.intValue = index
        scrollOffsetState.intValue = scrollOffset
        lastKnownKey = null
        val prefetch = prefetchInfo as PrefetchInfo
        if (index != prefetch.lastIndex) {
            prefetch.lastIndex = index
            prefetch.rangeState.value = PrefetchInfo.rangeAround(index)
        }
    }

    /** Takes the position a measure pass found, with the first visible item's [key]. */
    fun updateFromMeasure(index: Int, scrollOffset: Int, key: Any?) {
        indexState.intValue = index
        scrollOffsetState.intValue = scrollOffset
        lastKnownKey = key
    }
}
