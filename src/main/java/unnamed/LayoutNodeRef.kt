package unnamed

/** A layout node as its coordinators see it: [layoutDelegate] holds its layout delegates. */
class LayoutNodeRef(@JvmField val layoutDelegate: LayoutNodeDelegates = LayoutNodeDelegates())
