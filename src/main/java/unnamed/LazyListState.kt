/*
 * Holds the scroll state of a lazy list and drives scrolling of it. Each scroll delta is reported
 * as fully consumed and only added to scrollToBeConsumed, while the position itself lives in
 * itemProviderState. Calls to scroll wait until remeasurementModifier has received a
 * Remeasurement, which also lets snaps force a remeasure at once. animateScrollToItem animates
 * toward an item only if it is visible and jumps otherwise, scrollToItem always jumps, and Saver
 * keeps index and offset to rebuild the state.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.ui.layout.Remeasurement
import androidx.compose.ui.layout.RemeasurementModifier
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density

class LazyListState constructor(
    firstVisibleItemIndex: Int,
    firstVisibleItemScrollOffset: Int
) : ScrollableState {
    /** The amount of scroll to be consumed in the next layout pass. */
    internal var scrollToBeConsumed = 0f
        private set

    internal var prefetchState: PrefetchHandle? = null

    internal var scrollingForward = false

    /**
     * The [Remeasurement] object associated with our layout. It allows us to remeasure
     * synchronously during scroll.
     */
    internal var remeasurement: Remeasurement? = null
        private set

    /**
     * Source of the index and offset read by firstVisibleItemScrollOffset, the lookup and Saver;
     * the constructor arguments only seed it.
     */
    internal val itemProviderState = ScrollPosition(firstVisibleItemIndex, firstVisibleItemScrollOffset)

    /**
     * Gives animateScrollToItem a view of this state's visible items and their offsets.
     */
    val lazyLayoutLookup = LazyItemLookup(this)

    /**
     * Starts as EmptyLayoutInfo; as snapshot state, readers of layoutInfo can observe later
     * updates.
     */
    private val layoutInfoState = mutableStateOf<LazyListLayoutInfo>(EmptyLayoutInfo)

    val internalInteractionSource = MutableInteractionSource()

    internal var density: Density = Density(1f, 1f)

    /**
     * Reports every delta as fully consumed and only adds it up, e.g. deltas 5f and -2f leave 3f
     * pending.
     */
    private val scrollableState = ScrollableState { delta ->
        scrollToBeConsumed += delta
        delta
    }

    val isScrollable = true

    var lastSeenIndex = -1
        private set

    /**
     * Receiving the Remeasurement is the signal that layout exists; it is stored before onLayout
     * so that scrolls released there can already force remeasures.
     */
    internal val remeasurementModifier = object : RemeasurementModifier {
        override fun onRemeasurementAvailable(remeasurement: Remeasurement) {
            this@LazyListState.remeasurement = remeasurement
            layoutAwaiter.onLayout()
        }
    }

    private val layoutAwaiter = LayoutAwaiter()

    private val boundsInfo = BoundsInfo()

    private val prefetchBuffer = PrefetchBuffer(7)

    var constraints = Constraints()

    internal val lookaheadHelper = LookaheadHelper()

    internal val canScrollForwardState = mutableStateOf(false)
    internal val canScrollBackwardState = mutableStateOf(false)

    private val remeasurementHelper = RemeasurementHelper()

    override val isScrollInProgress: Boolean
        get() = scrollableState.isScrollInProgress

    override val canScrollForward: Boolean
        get() = canScrollForwardState.value

    override val canScrollBackward: Boolean
        get() = canScrollBackwardState.value

    val firstVisibleItemScrollOffset: Int
        get() = itemProviderState.scrollOffsetState.intValue

    val layoutInfo: LazyListLayoutInfo
        get() = layoutInfoState.value

    // Scrolling starts only once the layout is ready
    override suspend fun scroll(
        scrollPriority: MutatePriority,
        block: suspend ScrollScope.() -> Unit
    ) {
        // Suspends until remeasurementModifier reports a layout; only then is the block handed to
        // scrollableState with its priority.
        layoutAwaiter.awaitLayout()
        scrollableState.scroll(scrollPriority, block)
    }

    override fun dispatchRawDelta(delta: Float): Float {
        return scrollableState.dispatchRawDelta(delta)
    }

    /**
     * Follows the first visible item by its last known key: when findIndexByKey returns another
     * index, the index state moves there and the prefetch range is recomputed from the old index
     * passed in, once per distinct old index. Returns the index to use, unchanged when the item
     * has not moved.
     */
    fun updateScrollPositionIfTheFirstItemWasMoved(
        itemProvider: ListItemProvider,
        indexOfFirstVisibleItem: Int
    ): Int {
        val scrollPosition = itemProviderState
        val newIndex = itemProvider.findIndexByKey(scrollPosition.lastKnownKey, indexOfFirstVisibleItem)
        if (indexOfFirstVisibleItem != newIndex) {
            scrollPosition.indexState.intValue = newIndex
            val prefetch = scrollPosition.prefetchInfo as PrefetchInfo
            if (indexOfFirstVisibleItem != prefetch.lastIndex) {
                prefetch.lastIndex = indexOfFirstVisibleItem
                // window of 30 items around the first visible one, extended by 100 on each side
                val windowStart = indexOfFirstVisibleItem / 30 * 30
                // E.g. index 65 gives windowStart 60 and the range 0 until 190, since 60 - 100 is
                // clamped to 0; index 250 gives 240 and the range 140 until 370.
                prefetch.rangeState.value = maxOf(windowStart - 100, 0) until windowStart + 130
            }
        }
        return newIndex
    }

    suspend fun animateScrollToItem(
        index: Int
    ) {
        // Runs the animation inside scroll, so it waits for layout and takes
        // MutatePriority.Default; the target offset is 0.
        val animateScrollScope = lazyLayoutLookup
        animateScrollScope.state.scroll(MutatePriority.Default) {
            animateScrollToItemInternal(index, 0, animateScrollScope)
        }
    }

    suspend fun scrollToItem(
        index: Int
    ) {
        // Uses the default priority and jumps without animation, with scroll offset 0.
        scroll {
            snapToItemIndexInternal(index, 0)
        }
    }

    /**
     * Moves to [index] at [scrollOffset] and remeasures at once when the layout is attached.
     */
    internal fun ScrollScope.snapToItemIndexInternal(index: Int, scrollOffset: Int) {
        // With no Remeasurement yet the remeasure is skipped and only the requested position is
        // stored.
        itemProviderState.requestPosition(index, scrollOffset)
        remeasurement?.forceRemeasure()
    }

    /**
     * Scrolls to [index] at [scrollOffset]: a visible item is reached by an animated scroll of
     * the distance to it; any other item is jumped to.
     */
    internal suspend fun ScrollScope.animateScrollToItemInternal(index: Int, scrollOffset: Int, lookup: LazyItemLookup) {
        // Null means the item is not among the visible items, so it is jumped to instead.
        val itemOffset = lookup.findItemOffset(index)
        if (itemOffset == null) {
            snapToItemIndexInternal(index, scrollOffset)
            return
        }
        // previous tracks the distance actually consumed, so each frame scrolls only the rest,
        // e.g. animated values 40f then 100f scroll 40f then 60f; if scrollBy consumes less, the
        // shortfall is added to the next frame.
        var previous = 0f
        androidx.compose.animation.core.animate(0f, (itemOffset + scrollOffset).toFloat()) { value, _ ->
            previous += scrollBy(value - previous)
        }
    }

    /**
     * Only first visible index and scroll offset are saved, so restoring builds a fresh state
     * without layout info or pending scroll.
     */
    companion object {
        /**
         * The default [Saver] implementation for [LazyListState].
         */
        val Saver: Saver<LazyListState, *> = listSaver(
            save = { listOf(it.itemProviderState.index, it.firstVisibleItemScrollOffset) },
            restore = { LazyListState(it[0], it[1]) }
        )
    }
}
