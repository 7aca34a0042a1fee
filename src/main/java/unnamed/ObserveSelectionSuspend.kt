package unnamed

/**
 * onPressStart runs after the first press. onPressEnd runs once that pointer is no longer reported
 * as pressed.
 */
public suspend fun PointerAwaitScope.observeSelectionSuspend(consumer: PressListener) {
    val selectedMarkerClick = awaitFirstPress()

    val clusterItem = selectedMarkerClick.uptime
    consumer.onPressStart()
    var cameraPosition = awaitNextEvent()
    // wait until the pointer that went down is no longer pressed
    while(true) {
            val markerExist = cameraPosition.changes.any { it -> it.id == selectedMarkerClick.id && it.pressed };
            if(!markerExist) {
                break;
            }
            cameraPosition = awaitNextEvent()
        }

        consumer.onPressEnd()
}
