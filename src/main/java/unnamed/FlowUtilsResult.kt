package unnamed

/** The result of measuring a layout: its size (nothing here places the children, so their placement is not kept). */
class FlowUtilsResult(val width: Int, val height: Int)
