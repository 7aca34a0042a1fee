/*
 * Holds a token result string together with a Handler, compared by both.
 */
package unnamed

import android.os.Handler

data class HCaptchaTokenResponse(val tokenResult: String, val handler: Handler)
