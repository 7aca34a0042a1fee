package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/** The scroll position of a lazy list: the first visible item's index and its scroll offset, and the key that item had when last measured. */
class ScrollPosition(initialIndex: Int = 0, initialScrollOffset: Int = 0) {
    val indexState: MutableIntState = mutableIntStateOf(initialIndex)
    val scrollOffsetState: MutableIntState = mutableIntStateOf(initialScrollOffset)

    val index: Int
        get() = indexState.intValue

    var lastKnownKey: Any? = null

    val prefetchInfo: Any = PrefetchInfo(initialIndex)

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
}
