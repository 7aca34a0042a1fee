package unnamed

import io.reactivex.disposables.CompositeDisposable

/** The support form's state: its backend access and the requests in flight. */
class SupportViewModel(val fragment: SupportFragment) {
    val interactor = SupportInteractorImpl()

    val disposables = CompositeDisposable()
}
