/*
 * Shows a web page that sets up a payment card, under an app bar with a title and a clickable
 * image. onCreateView creates binding, and onViewCreated and stopWebLoading read it, so
 * onCreateView must run first. onViewCreated gives the WebView client two PaymentCardAction
 * callbacks built with the same arguments as the ones onSuccess and showError invoke, then loads
 * setupUrl. A card that comes back is returned through finishWithResult.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.belveto.passenger.R

class AddPaymentCardViaWebFragment : BaseFragment("AddPaymentCardViaWebFragment"), WebFragmentCallbacks {
  /**
   * Assigned in onCreateView. firstChild holds the app bar's binding and secondChild the WebView,
   * as the casts in onViewCreated expect.
   */
  lateinit var binding: ExtraBinding

  private val setupUrl: String by ArgumentDelegate(19)
  val viewModelLazy = Lazies.lazy(FragmentInitializer(this, 0))

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    super.onCreateView(inflater, container, savedInstanceState)
    val root = inflater.inflate(R.layout.f_add_payment_card_web, container, false)
    // Id reported when a required child view is missing
    var missingId = R.id.app_bar
    val appBarView = ViewUtils.findChildViewById(R.id.app_bar, root)
    if (appBarView != null) {
      val appBar = ExtraBinding.bind(appBarView)
      val webView = ViewUtils.findChildViewById(R.id.web_view, root) as WebView?
      if (webView != null) {
        // The layout's root view must be a FrameLayout, or this cast throws.
        val layout = root as FrameLayout
        binding = ExtraBinding(layout, appBar, webView, 0)
        return layout
      }
      // Reached only when the app bar was found but the WebView was not, so the error names
      // web_view instead.
      missingId = R.id.web_view
    }
    val resourceName = root.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onPause() {
    cleanUp()
    super.onPause()
  }

  /**
   * The client is set and JavaScript is enabled before loadUrl, so the first page load already
   * reports to the PaymentCardAction callbacks.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    ((binding.firstChild as ExtraBinding).secondChild as AppCompatTextView)
        .setText(getString(R.string.member_app_web_view_stripe_title))
    ((binding.firstChild as ExtraBinding).firstChild as AppCompatImageView)
        .setOnClickListener(ViewClickAction(this, 10))
    (binding.secondChild as WebView).webViewClient = WebViewClientImpl(
        PaymentCardAction(this, 0),
        PaymentCardAction(this, 1))
    (binding.secondChild as WebView).settings.setSupportZoom(true)
    (binding.secondChild as WebView).settings.builtInZoomControls = true
    (binding.secondChild as WebView).settings.javaScriptEnabled = true
    (binding.secondChild as WebView).loadUrl(setupUrl)
  }

  /** The card was set up on the page: it is saved and the screen finishes with it. */
  override fun onSuccess(card: PaymentCard) = PaymentCardAction(this, 0).invoke(card)

  /** The page reported the failure [errorCode]: the page hides and an alert tells the user. */
  override fun showError(errorCode: Int) = PaymentCardAction(this, 1).invoke(errorCode)

  fun stopWebLoading() {
    (binding.secondChild as WebView).stopLoading()
  }

  /** Hands [card] to the screen that opened this one for it, and closes. */
  fun finishWithCard(card: PaymentCard) {
    logger.info("finishWithCard ${card.id}")
    finishWithResult(card)
  }

  companion object
}
