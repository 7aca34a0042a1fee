package unnamed

/** The layout delegates of a layout node: [measurePassDelegate] is the one of the main measure pass. */
class LayoutNodeDelegates(@JvmField val measurePassDelegate: MeasurePassDelegate = MeasurePassDelegate())
