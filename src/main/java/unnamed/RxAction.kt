package unnamed

import io.reactivex.functions.Action

/** Rx Action of a presenter; case 2 ends the chat's loading state. */
class RxAction(@JvmField val owner: Any, @JvmField val index: Int) : Action {
    override fun run() {
        (owner as ChatPresenter).view.showProgress(false)
    }
}
