/*
 * Drives the passenger app under Robolectric against the backend replacement to check what happens
 * after a ride ends: the feedback screen, failed payments and their retries, and adding a card.
 * The ride tests share one path. TestEnv.backend() and TestEnv.login reset preferences and host
 * settings, the main activity opens, the test waits for the map's status to reach RIDE, the
 * backend finishes the order and a push follows. sendFeedback and failedRide hold that path. The
 * tests then click views directly and use TestEnv.waitFor, which runs the main looper until a
 * condition holds or ten seconds pass, to wait on both the app and the backend state.
 */
package com.belveto.passenger

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.stripe.android.PaymentIntentResult
import com.willy.ratingbar.ScaleRatingBar
import backend.BackendServer
import backend.CardBehaviour
import com.belveto.passenger.presentation.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AddPaymentCardViaWebFragment
import unnamed.FailedPaymentView
import unnamed.MapFragment
import unnamed.OrderStatus
import unnamed.FeedbackFragment
import unnamed.PaymentCardStore
import unnamed.PaymentMethodsFragment

/** Lays the payment methods list out and clicks the row whose text is [text]. */
fun clickRow(fragment: androidx.fragment.app.Fragment, text: String) {
    val list = fragment.requireView().findViewById<RecyclerView>(R.id.payment_methods_list)
    // The list is measured and laid out at a fixed 1080×1920 on every pass, so rows appear as data
    // arrives. The wait needs more than one child, so a list with a single row times out.
    TestEnv.waitFor { list.measure(1080, 1920); list.layout(0, 0, 1080, 1920); list.childCount > 1 }
    // Each row is cast to a ViewGroup whose first child is read as its label TextView. first
    // throws NoSuchElementException when no label equals text, and the casts throw on any other
    // row layout.
    val row = (0 until list.childCount).map { list.getChildAt(it) as android.view.ViewGroup }
        .first { (it.getChildAt(0) as TextView).text.toString() == text }
    row.performClick()
}

@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    /** Finishes a ride and sends its feedback screen with [stars] and [message]: the rating and message the backend got. */
    private fun sendFeedback(stars: Float, message: String): Pair<Int?, String?> {
        val backend = TestEnv.backend()
        val orderId = rideOrder(backend, TestEnv.login(backend))
        val main = startMain()
        // Waiting for RIDE first means the finish below reaches an app that already shows the
        // running ride.
        TestEnv.waitFor { main.shown<MapFragment>()!!.getViewModel().orderStatus == OrderStatus.RIDE }
        backend.finish(orderId)
        push("type" to "order") // the order socket of a second test in this process may miss the update
        TestEnv.waitFor { main.shown<FeedbackFragment>() != null }
        // The rating bar is cast to ScaleRatingBar so stars can be set directly. With 0 stars,
        // aMessageWithNoStarsReachesTheBackend expects the backend to store a null rating.
        val feedback = main.shown<FeedbackFragment>()!!
        (feedback.binding.ratingBar as ScaleRatingBar).setRating(stars)
        feedback.binding.editMessage.setText(message)
        feedback.binding.button.performClick()
        // Waits on the backend rather than the screen because the send is asynchronous. single()
        // below also fails if more than one feedback arrived.
        TestEnv.waitFor { backend.state.feedbacks.isNotEmpty() }
        // Checks that the feedback belongs to this ride's order, then returns rating and message
        // as a pair so each test compares both in one assertEquals.
        return backend.state.feedbacks.single().also { assertEquals(orderId, it.orderId) }.let { it.rating to it.message }
    }

    @Test
    fun finishedRideOpensFeedbackAndTheRatingReachesTheBackend() {
        // 4f stars is expected to arrive as the integer rating 4.
        assertEquals(4 to "Friendly driver", sendFeedback(4f, "Friendly driver"))
    }

    @Test
    fun aMessageWithNoStarsReachesTheBackend() {
        // 0f stars is expected to arrive as no rating at all (null), with the message kept.
        assertEquals(null to "Too late", sendFeedback(0f, "Too late"))
    }

    /** A ride of [userId] paid by the card [cardId] that finishes unpaid: the map shows its failed payment. */
    private fun failedRide(backend: BackendServer, userId: String, cardId: String): Pair<MainActivity, String> {
        // The user's card is set under the backend state's lock before the order is made, so the
        // ride is charged to it when it finishes.
        backend.state.locked { backend.state.users.getValue(userId).paymentCardId = cardId }
        val orderId = rideOrder(backend, userId)
        val main = startMain()
        TestEnv.waitFor { main.shown<MapFragment>()!!.getViewModel().orderStatus == OrderStatus.RIDE }
        backend.finish(orderId)
        push("type" to "order") // the order socket of a second test in this process may miss the update
        // Returns only once the failed-payment view is shown, so callers can fetch it with
        // shown<FailedPaymentView>()!!.
        TestEnv.waitFor { main.shown<FailedPaymentView>() != null }
        return main to orderId
    }

    @Test
    fun failedPaymentRetriedWithAnotherCard() {
        val backend = TestEnv.backend()
        val userId = TestEnv.login(backend)
        // The ride is charged to this card, which uses addCard's defaults; failedRide only returns
        // if that charge fails.
        val declined = backend.addCard(userId)
        val other = backend.addCard(userId, "5555555555554444")
        backend.setCardBehaviour(other.id, CardBehaviour.REQUIRES_ACTION)
        val (main, orderId) = failedRide(backend, userId, declined.id)
        val failed = main.shown<FailedPaymentView>()!!
        // Set before the change is clicked, so the card step that the new card triggers reports no
        // payment.
        PaymentIntentResult.paymentSucceeds = { false }
        failed.requireView().findViewById<View>(R.id.failed_payment_change).performClick()
        TestEnv.waitFor { main.shown<PaymentMethodsFragment>() != null }
        // The row label is the brand and the last four digits, here 4444 from the number added
        // above.
        clickRow(main.shown<PaymentMethodsFragment>()!!, "Mastercard •••• 4444")
        TestEnv.waitFor { backend.state.orders.getValue(orderId).payment.cardId == other.id }

        // The new card is charged at once; its 3-D Secure step is left unpaid by the card-payment stand-in.
        val message = failed.requireView().findViewById<TextView>(R.id.failed_payment_message)
        TestEnv.waitFor { message.text.toString() == "authentication_required" }
        // Exactly one failed-payment view must remain: the new failure updates the open view and
        // doesn't stack a second.
        assertEquals(1, main.supportFragmentManager.fragments.count { it is FailedPaymentView })

        // With the card switched to PAYS, the retry succeeds, the view closes and the backend
        // marks the order paid.
        backend.setCardBehaviour(other.id, CardBehaviour.PAYS)
        failed.requireView().findViewById<View>(R.id.failed_payment_retry).performClick()
        TestEnv.waitFor { main.shown<FailedPaymentView>() == null }
        assertTrue(backend.state.orders.getValue(orderId).paid)
    }

    @Test
    fun theCardStepPaysTheIntentOfTheOrdersClientSecret() {
        val backend = TestEnv.backend()
        val userId = TestEnv.login(backend)
        val card = backend.addCard(userId)
        backend.setCardBehaviour(card.id, CardBehaviour.REQUIRES_ACTION)
        val (main, orderId) = failedRide(backend, userId, card.id)
        // The card processor pays the order's intent and tells the backend; the app has heard of it when the step ends.
        PaymentIntentResult.paymentSucceeds = {
            it == backend.state.orders.getValue(orderId).clientSecret && backend.settlePayment(orderId, true).paid && appOrder().clientSecret == null
        }
        // The retry runs the card step. The check above succeeds only for this order's client
        // secret, after the backend has settled it and the app's order carries no client secret.
        main.shown<FailedPaymentView>()!!.requireView().findViewById<View>(R.id.failed_payment_retry).performClick()
        // Waits until the map's previous status is FINISHED, that is, it has moved on from the
        // finished order.
        TestEnv.waitFor { main.shown<MapFragment>()!!.getViewModel().previousStatus == OrderStatus.FINISHED }
        assertEquals(null, main.shown<FailedPaymentView>())
        assertTrue(backend.state.orders.getValue(orderId).paid)
    }

    @Test
    fun aPayAnsweredAfterItsScreenClosedLeavesTheNextScreenOpen() {
        val backend = TestEnv.backend()
        val userId = TestEnv.login(backend)
        val card = backend.addCard(userId)
        val (main, orderId) = failedRide(backend, userId, card.id)
        backend.setCardBehaviour(card.id, CardBehaviour.PAYS)
        // The router comes from Koin's global context and is cast to MainRouter so the test can
        // navigate without a button.
        val router = org.koin.core.context.GlobalContext.get().get<unnamed.Router>() as unnamed.MainRouter
        // The backend holds the pay request while the user leaves its screen and opens the payment methods.
        backend.state.locked {
            // Clicked while the backend state is locked, so the backend can't answer this pay
            // request until the block ends.
            main.shown<FailedPaymentView>()!!.requireView().findViewById<View>(R.id.failed_payment_retry).performClick()
            // Half a second lets the pay request reach the backend and block there before its
            // screen is closed.
            Thread.sleep(500)
            main.supportFragmentManager.popBackStack()
            router.navigateToPaymentMethods(null, true).subscribe()
            // Both screen changes must finish inside the lock, before the backend can answer.
            TestEnv.waitFor { main.shown<FailedPaymentView>() == null && main.shown<PaymentMethodsFragment>() != null }
        }
        // Paid, the order's push brings it and the map opens its feedback; the late answer closes neither screen.
        TestEnv.waitFor { backend.state.orders.getValue(orderId).paid }
        push("type" to "order")
        TestEnv.waitFor { main.shown<FeedbackFragment>() != null }
        // Gives the late pay answer time to arrive. waitFor { true } then runs the main looper
        // once, so that answer is handled before the checks.
        Thread.sleep(500)
        TestEnv.waitFor { true }
        assertNotNull(main.shown<PaymentMethodsFragment>())
        assertNotNull(main.shown<FeedbackFragment>())
    }

    @Test
    fun addingACardSavesItOrShowsTheAlert() {
        val backend = TestEnv.backend()
        TestEnv.login(backend)
        val main = startMain()
        (org.koin.core.context.GlobalContext.get().get<unnamed.Router>() as unnamed.MainRouter).navigateToPaymentMethods(null, true).subscribe()
        // Waits for the presenter's card setup URL, which the add screen later receives as its
        // setupUrl argument.
        TestEnv.waitFor { main.shown<PaymentMethodsFragment>()?.presenter?.cardSetupUrl != null }
        val add = main.shown<PaymentMethodsFragment>()!!.requireView().findViewById<View>(R.id.payment_methods_add_card)
        // Opens the add-card web screen and posts the card form to the backend directly with the
        // setup URL. The backend's redirect is then handed to the WebView client as if the page
        // had navigated there.
        fun submit(number: String): WebView {
            add.performClick()
            TestEnv.waitFor { main.shown<AddPaymentCardViaWebFragment>() != null }
            val fragment = main.shown<AddPaymentCardViaWebFragment>()!!
            val web = fragment.binding.secondChild as WebView
            val redirect = backend.submitCardForm(fragment.requireArguments().getString("setupUrl")!!, number, "12/30")
            // The redirect reaches the app only through its WebViewClient, called here by hand.
            shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, redirect)
            return web
        }
        // This number is expected to be refused: an alert shows, the web view hides and the
        // backend stores no card.
        val web = submit("4242424242424241")
        TestEnv.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(View.GONE, web.visibility)
        assertTrue(backend.state.cards.isEmpty())
        // Pops the failed add screen so that submit can open a fresh one.
        main.supportFragmentManager.popBackStack()
        submit("4242424242424242")
        TestEnv.waitFor { main.shown<AddPaymentCardViaWebFragment>() == null }
        val card = backend.state.cards.values.single()
        // The new card must also reach the app's card store, not only the backend.
        assertNotNull(PaymentCardStore.instance.current().single { it.id == card.id })
    }
}
