package unnamed

/**
 * The add-card page's outcomes as the WebViewClient reports them: case 0 `::onSuccess` with the
 * PaymentCard, case 1 `::showError` with the error code.
 */
typealias PageLoadCallback = PaymentCardAction
