package unnamed

class LazyItemLookup(val state: LazyListState) {
  val firstVisibleItemIndex: Int
    get() = state.itemProviderState.index

  // Offset of the visible item with the given index, or null when it is not visible
  fun findItemOffset(i: Int): Int? {
    // Scans only visible items in order, returning the first whose index matches.
    state.layoutInfo.visibleItemsInfo.forEach { itemInfo ->
      if (itemInfo.index == i) return itemInfo.offset
    }

    return null
  }
}
