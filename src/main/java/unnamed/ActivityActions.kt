package unnamed

import androidx.fragment.app.FragmentActivity

/** The drawer's activity-level action: the upgrade row opens the app's store page. */
object ActivityActions {
    fun perform(activity: FragmentActivity) {
        activity.openPlayStoreUpgrade()
    }
}
