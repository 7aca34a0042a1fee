package unnamed

import android.app.Activity
import java.lang.ref.WeakReference

/** The activity last resumed, kept weakly; [App] sets it. */
object ActivityTracker {
    @JvmStatic
    var currentActivity: WeakReference<Activity>? = null
}
