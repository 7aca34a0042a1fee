/*
 * Shared timer callbacks: TICK_HANDLER ignores its argument and ticks the TimerController
 * instance, and ERROR_HANDLER logs its argument as a Throwable under startTimer.
 */
package unnamed

class TimerCallback(
    @JvmField val kind: Int,
) : LambdaBase(1), Function1<Any?, Any?> {

    override operator fun invoke(t: Any?) {
        when (kind) {
            0 -> TimerController.tick(TimerController.INSTANCE)
            else -> {
                TimerController.logger.error("startTimer", t as Throwable)
            }
        }
    }

    companion object {
        @JvmField
        val TICK_HANDLER = TimerCallback(0)

        @JvmField
        val ERROR_HANDLER = TimerCallback(1)
    }
}
