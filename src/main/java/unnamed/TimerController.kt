package unnamed

import io.reactivex.subjects.BehaviorSubject

/** A clock for screens that show running times: each [tick] takes the wall-clock time. */
class TimerController private constructor() {
    private val clock: BehaviorSubject<Long> = BehaviorSubject.createDefault(nowMillis())

    private fun onTick() {
        clock.onNext(nowMillis())
    }

    companion object {
        @JvmField
        val INSTANCE = TimerController()

        @JvmField
        val logger = Logger("TimerController")

        @JvmStatic
        fun tick(controller: TimerController) = controller.onTick()
    }
}
