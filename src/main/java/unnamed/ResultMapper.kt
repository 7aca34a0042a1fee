package unnamed

import com.petarmarijanovic.rxactivityresult.ActivityResult
import io.reactivex.functions.Function

/** Turns a received result into the [ActivityResult] the caller gets. */
class ResultMapper(val fragment: ActivityResultFragment, val kind: Int) : Function<ResultEvent, ActivityResult> {
    override fun apply(event: ResultEvent): ActivityResult = ActivityResult(event.resultCode, event.data)
}
