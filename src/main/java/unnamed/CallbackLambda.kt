/*
 * Runs a one-argument callback whose behavior is chosen by an integer case id, casting owner and
 * payload to what that case expects. Error cases forward to invoke(Throwable?), and ids 8 and 12
 * forward to invoke(Boolean); both overloads switch on the same id. The rest work inline: a
 * disposable effect result, token handling, country search and detection, the login code screen,
 * reverse geocoding and payment method selection. A wrong owner or payload type for an id throws
 * ClassCastException only when the callback runs.
 */
package unnamed

import android.content.Intent
import android.location.Location
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.compose.runtime.DisposableEffectScope
import androidx.fragment.app.FragmentManager

import com.belveto.passenger.exceptions.MissingCompanyException
import com.belveto.passenger.exceptions.UnauthorizedException
import com.belveto.passenger.presentation.login.LoginActivity
import com.belveto.passenger.presentation.main.MainActivity
import com.belveto.passenger.R

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred

class CallbackLambda(private val caseId: Int, private val owner: Any?, private val payload: Any?) : LambdaBase(1),
    Function1<Any?, Any?> {

    /**
     * Inline cases return Unit, case 0 returns a new effect result, and the delegating cases
     * return what the typed overloads return.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            0 ->  {
                // The scope is only type-checked; the returned object captures the owner and
                // payload instead.
                p1 as DisposableEffectScope
                val scrollState = owner as ObservableState
                val state = payload as EffectTarget
                DisposableResultLambdas(9, scrollState, state)
            }
            1 ->  {
                // The static type Throwable? makes Kotlin pick the invoke(Throwable?) overload, so
                // this is not a recursive call to invoke(Any?).
                val throwable = p1 as Throwable?

                invoke(throwable)
            }
            2 ->  {
                val token = p1 as String

                val worker: HandlerWorker = owner as TokenWorker
                val initialDelay = (payload as TokenConfig).initialDelay
                // inWholeMilliseconds truncates, so a delay of 2.9 ms is posted as 2 ms.
                worker.handler.postDelayed(RunnableLambdas(worker, 17), initialDelay.inWholeMilliseconds)

                // The stored response uses the same handler that the delayed runnable was just
                // posted to.
                worker.currentValue = HCaptchaTokenResponse(token, worker.handler)
                worker.start()
                Unit
            }
            3 ->  {
                val query = (p1 as CharSequence).toString()
                val items = owner as List<*>

                // Keep records whose name or one of whose suggestions matches every word of the term
                val filteredItems = items.filter { item ->
                    val record = item as CountryRecord
                    // The term is rebuilt for each record because lowercasing uses that record's
                    // locale. For example, "ab cd" splits into "ab" and "cd", and a record is kept
                    // only if both words match.
                    val term = Patterns.normalize(query).lowercase(record.locale)
                    (StringSplitter.splitBy(term, arrayOf(" ")) as Iterable<String>)
                        .all {
                            StringMatch.matchesWord(record.addressWithoutQuarterDistrictAndOblast.value as String, it, false)
                                    || (record.suggestions.value as List<String>).any { suggestion ->
                                StringMatch.matchesWord(suggestion, it, false)
                            }
                        }
                }

                val fragment = payload as CountryNumberFragment
                AppLogger.info(fragment.logger, "search term:$query,results:${filteredItems.size}", null, arrayOf<Any>(), 6)
                val adapter = fragment.countryAdapter
                // Both adapter kinds replace the list and refresh every row, since no diff is
                // computed.
                when (adapter.kind) {
                    0 -> {
                        adapter.items = filteredItems
                        adapter.notifyDataSetChanged()
                    }
                    else -> {
                        adapter.items = filteredItems
                        adapter.notifyDataSetChanged()
                    }
                }

                Unit
            }
            4 ->  {
                val phone = p1 as Long?

                val model = owner as LoginPhoneView
                val output = payload as String
                val current = model.country
                // A lookup runs only when no country is set or the current one does not match
                // output. It takes the first matching entry of CountryRecord.all, which may be
                // null.
                if (current == null || !current.matches(output)) {
                    val found = (CountryRecord.all.value as List<*>)
                        .firstOrNull { (it as CountryRecord).matches(output) } as CountryRecord?
                    if (found != current) {
                        model.country = found
                        AppLogger.info(model.logger, "country:$found", null, arrayOf<Any>(), 6)
                        model.updateView(ActionLambdas(19, model, found))
                    }
                }
                Unit
            }
            5 ->  {
                // The user code length may arrive as any Number and is narrowed with toInt().
                val (deviceCode, userCodeLengthRemote) = p1 as Pair<*, *>

                val presenter = owner as LoginPhonePresenter

                val phone = payload as String
                val deviceCodeValue = deviceCode as String
                val usercodeLen = (userCodeLengthRemote as Number).toInt()

                val navigator = presenter.navigator.value as LoginNavigator
                AppLogger.info(navigator.logger, "navigateToLoginCode", null, arrayOf<Any>(), 6)
                val fragment = LoginCodeFragment()
                // Arguments are attached before the transaction, so the fragment has them when the
                // manager creates its view.
                fragment.arguments = AndroidExtensions.bundleOf(
                    Pair("phone", phone),
                    Pair("deviceCode", deviceCodeValue),
                    Pair("userCodeLength", usercodeLen)
                )
                val activity = LoginActivity.activity
                val supportFragmentManager: FragmentManager = activity.supportFragmentManager
                // These values only feed the debug log. They help trace commits, because
                // FragmentManager rejects a normal commit once state is saved.
                val backStackEntryCount = supportFragmentManager.backStackEntryCount
                val isStateSaved = supportFragmentManager.isStateSaved
                AppLogger.debug(
                    FragmentNavigation.logger,
                    "replaceWithBackStack containerId:2131296474,fragment:$fragment,backStackEntryCount:$backStackEntryCount,isStateSaved:$isStateSaved",
                    arrayOf<Any>()
                )
                FragmentNavigation.runTransaction(
                    supportFragmentManager,
                    ReplaceFragmentAction(R.id.container, fragment, 2)
                )

                Unit
            }
            6 ->  {
                val throwable = p1 as Throwable?

                invoke(throwable)
            }
            7 ->  {
                val throwable = p1 as Throwable?

                invoke(throwable)
            }
            8 ->  {
                val isPositive = p1 as Boolean

                invoke(isPositive)
            }
            9 ->  {
                val throwable = p1 as Throwable?

                invoke(throwable)
            }
            10 ->  {
                val geocodeAddressList = p1 as GeocodeResult?

                val location = payload as Location?

                with(owner as MapPresenter) {
                    val geocodeAddress = geocodeAddressList!!
                    // Nothing happens while no address is being picked.
                    if (currentAddressType.isNone.not()) {
                        // A geocode result for a location that is no longer current is stale. It
                        // is only logged, and the target address stays as it is.
                        if (location != currentLocation) {
                            AppLogger.debug(logger, "onReverseGeocodeSuccess $location != $currentLocation", arrayOf<Any>())
                        } else {
                            AppLogger.debug(logger, "onReverseGeocodeSuccess $geocodeAddress", arrayOf<Any>())

                            setTargetAddress(geocodeAddress.place)

                            updateView()
                        }
                    }
                }

                Unit
            }
            11 ->  {
                p1 as View

                // The clicked view is ignored. The holder's listener must be a
                // PaymentMethodsFragment, or the cast throws.
                val listener = (owner as PaymentMethodHolder).listener
                val paymentMethod = payload as PaymentMethod
                val screen = listener as PaymentMethodsFragment
                screen.onPaymentMethodSelected(paymentMethod)
                Unit
            }
            12 ->  {
                val isPositive = p1 as Boolean

                invoke(isPositive)
            }
            13 ->  {
                val throwable = p1 as Throwable?

                invoke(throwable)
            }
            else ->  {
                val throwable = p1 as Throwable?

                invoke(throwable)
            }
        }
    }

    /**
     * Case 8 refreshes the map presenter and routes to the captured message only if it is
     * non-null. Every other id treats owner and payload as no-argument callbacks, running owner on
     * true and payload on false.
     */
    fun invoke(isPositive: Boolean) {
        when (caseId) {
            8 -> {
                val renderer = owner as MapFragment
                renderer.presenter.refresh()
                val presenter = renderer.presenter
                val message = payload as String?
                if (message != null) {
                    (presenter.router as MainNavigator).open(message)
                }
            }
            else -> {
                if (isPositive) {
                    (owner as () -> Any?).invoke()
                } else {
                    (payload as () -> Any?).invoke()
                }
            }
        }
    }

    /**
     * Case 1 settles a FutureCompleter from a finished Deferred: a null error passes the value on,
     * a CancellationException cancels, and any other error fails the future. Ids not listed here
     * pass payload to the owner as a ValueEmitter and ignore the error.
     */
    fun invoke(e: Throwable?) {
        when (caseId) {
            1 -> {
                val completer = owner as FutureCompleter
                if (e != null) {
                    if (e is CancellationException) {
                        // Mark this completer as done and cancel the future
                        completer.completed = true
                        val future = completer.future
                        // cancel returns false when the future has already finished, and in that
                        // case the references are kept.
                        if (future != null && future.delegate.cancel(true)) {
                            // Release references once the future is resolved
                            completer.tag = null
                            completer.future = null
                            completer.cancellationFuture = null
                        }
                    } else {
                        // Mark this completer as done and fail the future
                        completer.completed = true
                        val future = completer.future
                        if (future != null && future.delegate.setException(e)) {
                            completer.tag = null
                            completer.future = null
                            completer.cancellationFuture = null
                        }
                    }
                } else {
                    // The deferred completed; pass its value on
                    val completed = (payload as Deferred<*>).getCompleted()
                    // A null error means the Deferred has finished, which is what makes
                    // getCompleted valid. On an active Deferred it throws IllegalStateException.
                    completer.completed = true
                    val future = completer.future
                    if (future != null && future.delegate.set(completed)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                }
            }
            6 -> {
                val presenter = owner as DescriptionPresenter
                val view = presenter.view
                // The captured text is put back and the cursor is set after its last character;
                // for "abc" that is position 3.
                val message = payload as String
                val fragment = view as DescriptionFragment
                (fragment.binding.editText as AppCompatEditText).setText(message)
                (fragment.binding.editText as AppCompatEditText).setSelection(message.length)

                presenter.logger.error(e!!)
            }
            7 -> {
                val presenter = owner as FailedPaymentPresenter
                val errorHandler = presenter.errorHandler
                val paymentMethod = payload as PaymentMethod
                // The error is reported under the set-payment-method key, with an action bound to
                // the presenter and to the payment method being set.
                ErrorReporting.reportError(
                    errorHandler, "set-payment-method", e!!,
                    ActionLambdas(22, presenter, paymentMethod), 8
                )
            }
            9 -> {
                with(owner as MapPresenter) {
                    val location = (payload as Place).getLocation().toAndroidLocation()

                    // There are three outcomes. A missing company opens the company list for the
                    // location and waits for a result. An unauthorized error starts the login
                    // screen for a result. Any other error is shown by the view under draft.
                    if (e is MissingCompanyException) {
                        AppLogger.info(logger, "handleMissingCompanyException $location", null, arrayOf<Any>(), 6)
                        val mainNavigator = router as MainNavigator
                        AppLogger.info(mainNavigator.logger, "pickCompany $location", null, arrayOf<Any>(), 6)
                        val fragment = CompanyListView()
                        fragment.arguments = AndroidExtensions.bundleOf(Pair("location", location))
                        // Adding the subscription to the presenter's CompositeDisposable disposes
                        // it when that container is cleared.
                        Subscriptions.subscribeObservable(
                            Navigator.openForResult(Navigator.mainActivity(), fragment),
                            null, null, PresenterResultLambdas(this, 9), null, PresenterErrorLambdas(this, 1), 43
                        )
                            .addTo(disposables as CompositeDisposable)
                    } else if (e is UnauthorizedException) {
                        AppLogger.info(logger, "handleUnauthorizedException", null, arrayOf<Any>(), 6)

                        val requireActivity: MainActivity = Navigator.mainActivity()
                        val intent = Intent(requireActivity, LoginActivity::class.java)

                        val starterActivity: MainActivity = Navigator.mainActivity()
                        val single: Single<*> = ActivityResultStarter(starterActivity).start(intent)
                        AndroidExtensions.subscribeSingle(single, null, null, PresenterResultLambdas(this, 10), null, 27)
                            .addTo(disposables as CompositeDisposable)
                    } else {
                        (view as ErrorRenderer).handleError(
                            "draft", e!!, PresenterErrorLambdas(this, 8), PresenterErrorLambdas(this, 9)
                        )
                    }
                }
            }
            // Removing the captured runnable from the handler stops a pending post of it from
            // running.
            13 -> {
                with(owner as DelayedTask) {
                    handler.removeCallbacks(payload as Runnable)
                }
            }
            else -> {
                (owner as ValueEmitter).emit(payload)
            }
        }
    }
}
