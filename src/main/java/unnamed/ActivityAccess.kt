/*
 * Pairs a per-kind document lookup in the instance with tracking of the current activity in the
 * companion, which the App registers for every activity's lifecycle.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

/** Two roles under one name: an operation's document holder (the instance, built as `ActivityAccess(kind, arity)`) and the tracker of the current activity (the companion). */
class ActivityAccess(private val kind: Int, arity: Int) : LambdaBase(arity) {

    fun document(): String = operationDocument(kind)

    companion object : Application.ActivityLifecycleCallbacks {
        // Updated on each creation and resumption, so it names the activity created or resumed
        // last; the weak reference does not keep a finished activity alive.
        var current: WeakReference<Activity>? = null
            private set

        @JvmStatic
        fun currentActivity(): FragmentActivity =
            current?.get() as? FragmentActivity ?: throw IllegalStateException("no current activity")

        @JvmStatic
        fun current(): FragmentActivity = currentActivity()

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            current = WeakReference(activity)
        }

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {
            current = WeakReference(activity)
        }

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            // Cleared only for the tracked activity: if B was created after A, destroying A leaves
            // B current.
            if (current?.get() === activity) current = null
        }
    }
}
