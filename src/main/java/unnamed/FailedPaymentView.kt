/*
 * Inflates the failed-payment layout and wires its retry and change buttons to the presenter. The
 * order comes from the "order" argument and the presenter is created on first use through lazy
 * delegates, so neither exists before the fragment has arguments. The presenter drives the screen
 * back through FailedPaymentContract: progress visibility and the error text.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.belveto.passenger.R
import io.reactivex.rxkotlin.addTo
import org.koin.core.context.GlobalContext

/** The screen of a finished order whose payment failed ("order" argument): it shows the error and lets the user pay again or change the payment method. */
class FailedPaymentView : BaseFragment("FailedPaymentFragment"), FailedPaymentContract {

    private lateinit var message: TextView
    private lateinit var progress: ProgressBar

    val presenterContext: LifecycleOwner get() = this

    /**
     * The cast throws if the argument is missing or not an Order; it is first read in
     * onViewCreated at the latest.
     */
    @Suppress("DEPRECATION")
    val order: Order by lazy { requireArguments().getSerializable("order") as Order }

    val presenter: FailedPaymentPresenter by lazy { FailedPaymentPresenter(order, this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.f_failed_payment, container, false)
        message = root.findViewById(R.id.failed_payment_message)
        progress = root.findViewById(R.id.failed_payment_progress)
        // Retry calls payOrder with true, the same call FailedPaymentAction makes when the payment
        // method changes.
        root.findViewById<View>(R.id.failed_payment_retry).setOnClickListener { presenter.payOrder(true) }
        root.findViewById<View>(R.id.failed_payment_change).setOnClickListener { changePaymentMethod() }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the order's stored payment error at once; a null falls back to the generic message
        // in showError.
        showError(order.paymentError())
    }

    private fun changePaymentMethod() {
        logger.info("changePaymentMethod")
        // The cast assumes the Koin-provided Router is a MainRouter; any other router throws
        // ClassCastException.
        val router = GlobalContext.get().get<Router>() as MainRouter
        // The chosen method goes to the presenter, a failure is only logged, and the subscription
        // is kept in disposables with the fragment's others.
        router.navigateToPaymentMethods(order.paymentMethod(), false)
            .subscribe({ presenter.setPaymentMethod(it as PaymentMethod) }, { logger.warn("changePaymentMethod $it", it) })
            .addTo(disposables)
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun showError(message: String?) {
        this.message.text = message ?: getString(R.string.failed_payment_message)
    }
}
