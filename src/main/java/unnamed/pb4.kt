package unnamed

/** The pointer changes of one event by pointer id, with the event they came from. */
class pb4(@JvmField val changes: Map<ii3, ji3>, @JvmField val pointerInputEvent: mi3)
