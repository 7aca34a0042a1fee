/*
 * Gives a lazy list's layout info with zero items before any measurement.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListItemInfo

/** The layout info of a lazy list that has not been measured: nothing visible. */
object EmptyLayoutInfo : LazyListLayoutInfo {
    /**
     * No visible items, a zero-size viewport and zero offsets, padding and spacing leave nothing
     * to scroll.
     */
    override val visibleItemsInfo: List<LazyListItemInfo> = emptyList()
    override val viewportStartOffset: Int = 0
    override val viewportEndOffset: Int = 0
    override val totalItemsCount: Int = 0
    override val viewportSize: androidx.compose.ui.unit.IntSize = androidx.compose.ui.unit.IntSize.Zero
    /**
     * Orientation is reported as vertical, not reversed, whatever the list.
     */
    override val orientation: Orientation = Orientation.Vertical
    override val reverseLayout: Boolean = false
    override val beforeContentPadding: Int = 0
    override val afterContentPadding: Int = 0
    override val mainAxisItemSpacing: Int = 0
}
