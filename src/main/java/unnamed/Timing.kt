/*
 * Returns the current time in milliseconds from nowMillis, as a static call.
 */
package unnamed

object Timing {
    @JvmStatic
    fun now(): Long = nowMillis()
}
