package unnamed

/** A layout node as its coordinators see it: [K] holds its layout delegates. */
class LayoutNodeRef(@JvmField val K: LayoutNodeDelegates = LayoutNodeDelegates())
