/*
 * Sets the scroll deltas of an accessibility event, which the platform offers from API 28 on, so
 * callers must check the SDK level first.
 */
package unnamed

import android.os.Build
import android.view.accessibility.AccessibilityEvent
import androidx.annotation.RequiresApi

/** Accessibility calls of newer APIs. */
object AccessibilityCompat {
    @RequiresApi(Build.VERSION_CODES.P)
    fun setScrollDeltas(event: AccessibilityEvent, deltaX: Int, deltaY: Int) {
        event.scrollDeltaX = deltaX
        event.scrollDeltaY = deltaY
    }
}
