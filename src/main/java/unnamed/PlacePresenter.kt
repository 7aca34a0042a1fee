/*
 * Turns search terms pushed into querySubject into place searches near the given location and
 * publishes each result list to the view's placeResultsObservable. Terms are debounced by 300 ms
 * and repeats are dropped. A newer term cancels the search still running for an older one. The
 * place service is loaded lazily on the first search.
 */
package unnamed

import android.location.Location
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class PlacePresenter(
    view: PlaceSearchFragment,
    val location: Location?
) : BasePresenter("PlacePresenter", view.presenterScope) {

    var subscription: Disposable? = null
    val view: PlaceView = view
    val lazyValue: Lazy<Any?> = lazy(PlaceServiceLoader.INSTANCE)
    val querySubject: PublishSubject<PlaceSearch> = PublishSubject.create()

    override fun onStart() {
        super.onStart()

        // True when there is no subscription yet or it has been disposed, so calling onStart again
        // does not stack a second pipeline on the same subject.
        if (subscription?.isDisposed != false) {
            subscription = Session.applySchedulers(
                querySubject
                    .debounce(300L, TimeUnit.MILLISECONDS)
                    .distinctUntilChanged()
                    .switchMap { query ->
                        (lazyValue.value as PlaceServiceInfo)
                            .searchPlacesNearLocation(query.trim(), location)
                            // A failed search is logged and ends alone, so the next term is searched.
                            .doOnError { err -> Debug.d(tag, "onItemNotification $err") }
                            .onErrorResumeNext(Observable.empty())
                    }
            )
                .subscribe(
                    { results ->
                        Debug.d(tag, "onNext: ${results.size}")
                        results.forEach {
                            Debug.d(tag, "    $it")
                        }
                        // Each new list replaces the previous results in the view rather than
                        // being appended to them.
                        view.placeResultsObservable.value = results
                    },
                    { err -> Debug.d(tag, "onItemNotification $err") }
                ).addTo(disposables as CompositeDisposable)
        }
    }

}
