package unnamed

import io.reactivex.functions.Predicate

/** Lets through only the result of [requestCode]. */
class ResultFilter(val requestCode: Int, val kind: Int, val fragment: ActivityResultFragment) : Predicate<ResultEvent> {
    override fun test(event: ResultEvent): Boolean = event.requestCode == requestCode
}
