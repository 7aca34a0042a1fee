package unnamed

/** The outer coordinator of a measured node. */
typealias TextLayoutResult = ContentHolder
