package unnamed

import androidx.compose.ui.input.pointer.PointerId

/** The pointer changes of one event by pointer id, with the event they came from. */
class InternalPointerEvent(@JvmField val changes: Map<PointerId, PointerInputChange>, @JvmField val pointerInputEvent: PointerInputEvent)
