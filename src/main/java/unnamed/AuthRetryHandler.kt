package unnamed

import android.content.Intent

import com.belveto.passenger.exceptions.UnauthorizedException
import com.belveto.passenger.presentation.login.LoginActivity
import com.belveto.passenger.presentation.main.MainActivity

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Re-authorization for Rx streams: an [UnauthorizedException] opens the login screen,
 * the stream is retried once the login succeeded.
 */
internal object RxAuthorizer {

	val ignoreDisposable: (Disposable) -> Unit = {}

	val ignoreError: (Throwable) -> Unit = {}

	val ignoreValue: (Any?) -> Unit = {}

	/**
	 * Completes when the login screen returned -1 (RESULT_OK), else fails with [UnauthorizedException].
	 */
	val completeAfterLogin: (p5) -> Completable = { result ->
		xm4.i(ty3.a, "login result: ${result.a}", null, arrayOf<Any>(), 6)
		if (result.a == -1) {
			xm4.i(ty3.a, "retryWhenAuthorized successfully logged in", null, arrayOf<Any>(), 6)
			Completable.complete()
		} else {
			xm4.e(ty3.a, "retryWhenAuthorized failed to log in", arrayOf<Any>())
			// Not a successful login, so the caller sees it as still unauthorized.
			Completable.error(UnauthorizedException())
		}
	}

	/**
	 * Errors other than UnauthorizedException pass through unchanged, so retryWhen ends the
	 * stream.
	 */
	private val retryAfterLogin: (Throwable) -> Observable<Any> = { error ->
		ty3.a.a("retryWhenAuthorized inside flatMap", error)
		if (error is UnauthorizedException) {
			val intent = Intent(MainActivity.instance, LoginActivity::class.java)
			// An emitted item makes retryWhen resubscribe; a failed login re-raises the original
			// error instead.
			val onLoginResult: (p5) -> Observable<Any> = { result ->
				if (result.a == -1) Observable.just(result) else Observable.error(error)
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
	val retryWhenAuthorized: (Observable<Throwable>) -> Observable<Any> = { observable ->
		xm4.b(ty3.a, "retryWhenAuthorized inside retryWhen", arrayOf<Any>())
		observable.observeOn(AndroidSchedulers.mainThread()).flatMap(retryAfterLogin)
	}
}
