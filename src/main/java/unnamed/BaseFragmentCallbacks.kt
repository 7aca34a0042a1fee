package unnamed

import androidx.fragment.app.FragmentManager

/** The fragment lifecycle callbacks FragmentScreenTracker extends. */
typealias BaseFragmentCallbacks = FragmentManager.FragmentLifecycleCallbacks
