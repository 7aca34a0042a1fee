/*
 * The payment methods screen. Its view is built from f_payment_methods, with the list, a progress
 * bar and an add-card button. The presenter loads the methods and calls back into
 * showPaymentMethods, showProgress and showError. A row tap goes through CallbackLambda case 11,
 * and onPaymentMethodSelected stores the choice in the presenter and finishes with it as the
 * result. Adding a card opens the card setup page for a result and reloads the list afterwards.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belveto.passenger.R
import com.belveto.passenger.presentation.main.MainActivity
import io.reactivex.rxkotlin.addTo

/** The user's payment methods ("paymentMethod": the current one, "onlyCards"): the one picked goes back to the screen that opened it. */
class PaymentMethodsFragment : BaseFragment("PaymentMethodsFragment") {

    private val paymentMethod: PaymentMethod? by args()
    /**
     * Read from the fragment arguments. A missing value is null.
     */
    private val onlyCards: Boolean? by args()

    /**
     * Created on first use. A null onlyCards counts as false.
     */
    val presenter: PaymentPresenter by lazy { PaymentPresenter(this, paymentMethod, onlyCards == true) }

    /**
     * A tap is handed to CallbackLambda case 11, together with a holder wrapping this fragment.
     */
    private val adapter = PaymentMethodsAdapter(
        { method, view -> CallbackLambda(11, PaymentMethodHolder(this), method).invoke(view) },
        { presenter.removeCard(it) }
    )

    private lateinit var progress: ProgressBar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.f_payment_methods, container, false)
        val header = HeadTitleBinding.bind(root.findViewById(R.id.app_bar))
        header.textViewTitle.setText(R.string.title_payment_methods)
        // The back arrow runs ViewClickAction kind 10 on this fragment.
        header.imageViewBack.setOnClickListener(ViewClickAction(this, 10))
        val list = root.findViewById<RecyclerView>(R.id.payment_methods_list)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        progress = root.findViewById(R.id.payment_methods_progress)
        root.findViewById<View>(R.id.payment_methods_add_card).setOnClickListener { addCard() }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.logger.debug("paymentMethod $paymentMethod, onlyCards $onlyCards")
    }

    fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
        logger.info("onPaymentMethodSelected $paymentMethod")
        // Both this assignment and the relay set the presenter's selectedMethod before the result
        // is returned.
        presenter.selectedMethod = paymentMethod
        presenter.paymentMethodRelay().accept(paymentMethod)
        finishWithResult(paymentMethod)
    }

    private fun addCard() {
        // Does nothing until a load has given a card setup address.
        val url = presenter.cardSetupUrl ?: return
        logger.info("addCard")
        val fragment = AddPaymentCardViaWebFragment()
        fragment.arguments = bundleOf("setupUrl" to url)
        // When the setup screen returns, the list is reloaded. Errors are only logged. The
        // subscription is kept in disposables so it is cleared with the fragment.
        MainActivity.navigateForResult(MainActivity.current(), fragment)
            .subscribe({ presenter.loadPaymentMethods() }, { logger.warn("addCard $it", it) })
            .addTo(disposables)
    }

    fun showPaymentMethods(methods: List<PaymentMethod>, selected: PaymentMethod?) {
        adapter.setData(methods, selected)
    }

    fun showProgress(visible: Boolean) {
        progress.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showError(e: Throwable) {
        logger.warn("showError $e", e)
        // No toast once the fragment has no context. A message-less error shows its toString.
        context?.let { Toast.makeText(it, e.message ?: e.toString(), Toast.LENGTH_LONG).show() }
    }
}
