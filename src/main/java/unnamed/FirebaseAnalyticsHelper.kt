package unnamed

/** The analytics service under the name FragmentScreenTracker uses. */
typealias FirebaseAnalyticsHelper = Analytics

/** Sets the user property [key] (e.g. the current "screen") for the following events. */
fun Analytics.setUserProperty(key: String, value: String?) {
    setString(key, value)
}
