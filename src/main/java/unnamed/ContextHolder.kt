package unnamed

/** Whether one of the app's activities is on screen; [App] counts them as they start and stop. */
object ContextHolder {
    @JvmStatic
    var startedActivities: Int = 0

    @JvmStatic
    val isForeground: Boolean get() = startedActivities > 0
}
