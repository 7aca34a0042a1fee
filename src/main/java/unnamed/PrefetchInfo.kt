package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The range of items kept near the first visible one: [rangeState] holds it and [lastIndex] the first visible index it was computed for. */
class PrefetchInfo(firstVisibleItem: Int) {
    var lastIndex: Int = firstVisibleItem

    val rangeState: MutableState<IntRange> = mutableStateOf(rangeAround(firstVisibleItem))

    companion object {
        @JvmStatic
        fun rangeAround(index: Int): IntRange {
            val windowStart = index / 30 * 30
            return maxOf(windowStart - 100, 0) until windowStart + 130
        }
    }
}
