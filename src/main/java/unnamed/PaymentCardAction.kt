/*
 * Handles results from the fragment that adds a payment card through the web. On success it saves
 * the card through the view model's store, stops web loading and finishes with the card. On
 * failure it hides the web view and shows an alert carrying the error code.
 */
package unnamed

import com.belveto.passenger.R
import android.webkit.WebView

/**
 * kind selects the reference: 1 names showError(I)V, any other value onSuccess with
 * a PaymentCard.
 */
class PaymentCardAction constructor(receiver: Any?, val kind: Int) : BoundFunctionReference(
    1,
    receiver,
    AddPaymentCardViaWebFragment::class.java,
    if (kind != 1) "onSuccess" else "showError",
    if (kind != 1) "onSuccess(Lcom/belveto/passenger/data/model/PaymentCard;)V" else "showError(I)V",
    0
), (Any?) -> Unit {
  override operator fun invoke(p1: Any?) {
    when (this.kind) {
      0 -> {
        // The cast assumes success payloads are PaymentCard instances; any other value throws
        // ClassCastException.
        val paymentCard = p1 as PaymentCard
        val viewModel = (receiver as AddPaymentCardViaWebFragment).viewModelLazy.value as AddPaymentCardViewModel
        viewModel.logger.info("addPaymentCard ${paymentCard.id}")
        val paymentCardStore = viewModel.paymentCardStoreLazy.value as PaymentCardStore
        // Saving comes before finishWithCard, so the store is updated before the fragment hands
        // the card back.
        paymentCardStore.save(paymentCard)
        val addPaymentCardViaWebFragment = viewModel.view as AddPaymentCardViaWebFragment
        addPaymentCardViaWebFragment.stopWebLoading()
        addPaymentCardViaWebFragment.finishWithCard(paymentCard)
      }
      else -> {
        // Error payloads may arrive as any Number and are narrowed to Int.
        val errorCode = (p1 as Number).toInt()
        val fragment = receiver as AddPaymentCardViaWebFragment
        val webView = fragment.binding.secondChild as WebView
        ViewUtils.hide(webView)
        // 744 is the mask of the arguments left at their defaults
        DialogExtensions.showAlert(fragment, fragment.logger, "payment-failed",
            R.string.message_add_new_card_failed, errorCode, 0, AddCardFragmentAction(fragment, 1), 744)
      }
    }
  }
}
