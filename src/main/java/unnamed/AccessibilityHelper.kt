package unnamed

import android.view.accessibility.AccessibilityEvent

/** Sends accessibility events for the virtual views of a Compose host. */
interface AccessibilityHelper {
    fun toVirtualViewId(nodeId: Int): Int

    fun sendEventForVirtualView(virtualViewId: Int, eventType: Int, contentChangeType: Int?): Boolean

    fun createEvent(virtualViewId: Int, eventType: Int): AccessibilityEvent

    fun sendEvent(event: AccessibilityEvent): Boolean
}
