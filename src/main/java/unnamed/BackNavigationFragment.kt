package unnamed

import androidx.fragment.app.Fragment

/** Any screen whose back icon does what the system back button does (ClickDispatcher kind 3). */
typealias BackNavigationFragment = Fragment
