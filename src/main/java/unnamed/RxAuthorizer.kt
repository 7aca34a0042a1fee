/*
 * Gates work behind a stored login. A USER_ID preference runs the callback at once; otherwise the
 * login screen opens, and its result decides between success and failure. Observables can also
 * retry through the auth retry handler, and an object exposes the gate to static callers.
 */
package unnamed

import android.content.Intent
import com.belveto.passenger.presentation.login.LoginActivity
import io.reactivex.Observable

@JvmField
val LOG = Logger("RxAuthorization")

fun ensureAuthorized(onSuccess: () -> Unit, onLoginFailed: ((Throwable) -> Unit)?) {
    LOG.debug("authorized? " + AppPreferences.getPrefs().contains("USER_ID"))
    if (AppPreferences.getPrefs().contains("USER_ID")) {
        onSuccess()
        return
    }
    // With no stored user, both the intent and the result request use whichever activity is
    // current at this moment.
    val intent = Intent(ActivityAccess.currentActivity(), LoginActivity::class.java)
    ActivityResultRequester(ActivityAccess.currentActivity())
        .requestActivityResult(intent)
        .flatMapCompletable(RxFunctionAdapter(AuthRetryHandler.LOGIN_RESULT_HANDLER, 13))
        .subscribeWithCallbacks(
            onComplete = { onSuccess() },
            onError = { onLoginFailed?.invoke(it) }
        )
}


fun Observable<*>.retryWhenAuthorized(): Observable<*> {
    LOG.debug("retryWhenAuthorized")
    return retryWhen(RxFunctionAdapter(AuthRetryHandler.RETRY_WHEN_HANDLER, 14))
}

/** The auth gate's calls under the object its callers name. */
object RxAuthorizer {
    /**
     * JvmStatic lets Java call RxAuthorizer.ensureAuthorized without going through INSTANCE.
     */
    @JvmStatic
    fun ensureAuthorized(onSuccess: () -> Unit, onLoginFailed: ((Throwable) -> Unit)?) =
        unnamed.ensureAuthorized(onSuccess, onLoginFailed)
}
