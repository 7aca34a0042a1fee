/*
 * Watches navigation on the card set-up page: a URL whose path ends in /success or /failure is
 * turned into the success or error callback and its load is cancelled by returning true. Any other
 * URL, or one without a path, loads normally. Both the newer request-based override and the older
 * string-based one pass through the same handler.
 */
package unnamed

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** Follows the card set-up page. */
class WebViewClientImpl(
    private val onSuccess: (Any?) -> Unit,
    private val onError: (Any?) -> Unit
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        handle(request.url)

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = handle(Uri.parse(url))

    private fun handle(uri: Uri): Boolean {
        val path = uri.path ?: return false
        return when {
            path.endsWith("/success") -> {
                // card_id is preferred over id, and a success URL with neither is reported as
                // error 0.
                val id = uri.getQueryParameter("card_id") ?: uri.getQueryParameter("id")
                if (id == null) {
                    onError(0)
                } else {
                    onSuccess(PaymentCard(id, uri.getQueryParameter("title")))
                }
                true
            }
            path.endsWith("/failure") -> {
                // A missing or non-numeric code is also reported as 0.
                onError(uri.getQueryParameter("code")?.toIntOrNull() ?: 0)
                true
            }
            else -> false
        }
    }
}
