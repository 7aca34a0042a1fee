package unnamed

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/** A one-second clock for screens that show running times: [ticks] gives the wall-clock time at each tick once started. */
class TimerController private constructor() {
    private val clock: BehaviorSubject<Long> = BehaviorSubject.createDefault(nowMillis())
    private var timerDisposable: Disposable? = null

    val ticks: Observable<Long> get() = clock

    fun startTimer() {
        if (timerDisposable?.isDisposed == false) return
        logger.info("startTimer")
        timerDisposable = Observable.interval(1L, TimeUnit.SECONDS)
            .subscribe({ TimerCallback.TICK_HANDLER.invoke(it) }, { TimerCallback.ERROR_HANDLER.invoke(it) })
    }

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
