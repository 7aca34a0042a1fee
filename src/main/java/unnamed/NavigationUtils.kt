/*
 * Closes the current screen by sending the router back one step.
 */
package unnamed

object NavigationUtils {
    @JvmStatic
    fun close(router: Router) {
        router.back()
    }
}
