package unnamed

import android.app.Activity
import android.content.Intent

import com.belveto.passenger.exceptions.UnauthorizedException
import com.belveto.passenger.presentation.login.LoginActivity
import com.belveto.passenger.presentation.main.MainActivity
import com.petarmarijanovic.rxactivityresult.ActivityResult

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Re-authorization for Rx streams: an [UnauthorizedException] opens the login screen,
 * the stream is retried once the login succeeded.
 */
internal object AuthRetryHandler {

	val ignoreDisposable: (Disposable) -> Unit = {}

	val ignoreError: (Throwable) -> Unit = {}

	val ignoreValue: (Any?) -> Unit = {}

	/**
	 * Completes when the login screen returned RESULT_OK, else fails with [UnauthorizedException].
	 */
	val LOGIN_RESULT_HANDLER: (ActivityResult) -> Completable = { result ->
		Logger.info(LOG, "login result: ${result.resultCode}", null, arrayOf<Any>(), 6)
		if (result.resultCode == Activity.RESULT_OK) {
			Logger.info(LOG, "retryWhenAuthorized successfully logged in", null, arrayOf<Any>(), 6)
			Completable.complete()
		} else {
			Logger.warn(LOG, "retryWhenAuthorized failed to log in", arrayOf<Any>())
			// Not a successful login, so the caller sees it as still unauthorized.
			Completable.error(UnauthorizedException())
		}
	}

	/**
	 * Errors other than UnauthorizedException pass through unchanged, so retryWhen ends the
	 * stream.
	 */
	private val retryAfterLogin: (Throwable) -> Observable<Any> = { error ->
		LOG.debug("retryWhenAuthorized inside flatMap $error")
		if (error is UnauthorizedException) {
			val intent = Intent(MainActivity.instance, LoginActivity::class.java)
			// An emitted item makes retryWhen resubscribe; a failed login re-raises the original
			// error instead.
			val onLoginResult: (ActivityResult) -> Observable<Any> = { result ->
				if (result.resultCode == Activity.RESULT_OK) Observable.just(result) else Observable.error(error)
			}
			// flatMap starts one login screen per UnauthorizedException that reaches it.
			ActivityResultStarter(MainActivity.instance).startForResult(intent).flatMapObservable(onLoginResult)
		} else {
			Observable.error(error)
		}
	}

	/**
	 * Handler for retryWhen: each error is handled on the main thread by [retryAfterLogin].
	 */
	val RETRY_WHEN_HANDLER: (Observable<Throwable>) -> Observable<Any> = { observable ->
		Logger.debug(LOG, "retryWhenAuthorized inside retryWhen", arrayOf<Any>())
		observable.observeOn(AndroidSchedulers.mainThread()).flatMap(retryAfterLogin)
	}
}
