package unnamed

import android.content.Intent
import androidx.fragment.app.Fragment
import io.reactivex.subjects.PublishSubject

/** The headless fragment that starts activities for a result and publishes every result it gets on [results]. */
class ActivityResultFragment : Fragment(), ResultBus {
    val results: PublishSubject<ResultEvent> = PublishSubject.create()

    init {
        @Suppress("DEPRECATION")
        retainInstance = true
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        handle(ResultEvent(requestCode, resultCode, data))
    }

    override fun handle(event: ResultEvent) {
        results.onNext(event)
    }
}
