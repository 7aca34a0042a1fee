package unnamed

/** The pointer changes of one event. */
class PointerEventChanges(@JvmField val changes: List<PointerInputChange>)
