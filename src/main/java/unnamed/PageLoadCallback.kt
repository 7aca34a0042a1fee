package unnamed

/** The add-card page's outcomes as the WebViewClient reports them: case 0 `::onSuccess` with the PaymentCard, any other case the error code. */
typealias PageLoadCallback = PaymentCardAction
