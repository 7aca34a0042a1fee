package unnamed

object NavigationUtils {
    /** Leaves the current screen through [router]. */
    @JvmStatic
    fun close(router: Router) {
        router.back()
    }
}
