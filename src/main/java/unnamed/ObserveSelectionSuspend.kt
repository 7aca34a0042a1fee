package unnamed

/**
 * onPressStart runs after the first press. onPressEnd runs once that pointer is no longer reported
 * as pressed.
 */
public suspend fun PointerAwaitScope.observeSelectionSuspend(consumer: PressListener) {
    val down = awaitFirstPress()

    consumer.onPressStart()
    var event = awaitNextEvent()
    // wait until the pointer that went down is no longer pressed
    while(true) {
            val stillPressed = event.changes.any { it -> it.id == down.id && it.pressed };
            if(!stillPressed) {
                break;
            }
            event = awaitNextEvent()
        }

        consumer.onPressEnd()
}
