package unnamed

/** The add-card page's outcomes as the WebViewClient reports them: case 0 `::onSuccess` with the PaymentCard. */
typealias PageLoadCallback = PaymentCardAction
