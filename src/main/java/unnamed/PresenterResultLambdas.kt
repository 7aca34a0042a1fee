package unnamed

import android.app.Activity
import com.petarmarijanovic.rxactivityresult.ActivityResult

/** The map presenter's handlers of screens it opened for a result when a draft order could not be made: kind 9 the company choice, any other kind the login (when it succeeded); both then call [MapPresenter.onLoggedIn]. */
class PresenterResultLambdas(private val presenter: MapPresenter, private val kind: Int) : LambdaBase(1), (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            9 -> {
                presenter.logger.info("pickCompany result $result")
                presenter.onLoggedIn()
            }
            else -> {
                val code = (result as ActivityResult).resultCode
                presenter.logger.info("login result $code")
                if (code == Activity.RESULT_OK) {
                    presenter.onLoggedIn()
                }
            }
        }
    }
}
