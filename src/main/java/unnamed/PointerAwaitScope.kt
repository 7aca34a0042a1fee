package unnamed

/** Waits for pointer input: [awaitFirstPress] for a pointer going down, [awaitNextEvent] for the next event's changes. */
interface PointerAwaitScope {
    suspend fun awaitFirstPress(): PointerInputChange

    suspend fun awaitNextEvent(): PointerEventChanges
}
