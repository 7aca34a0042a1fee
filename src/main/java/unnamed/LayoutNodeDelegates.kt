package unnamed

/** The layout delegates of a layout node: [n] is the one of the main measure pass. */
class LayoutNodeDelegates(@JvmField val n: MeasurePassDelegate = MeasurePassDelegate())
