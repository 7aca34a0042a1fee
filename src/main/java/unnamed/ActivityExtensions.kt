/*
 * Logs and records an "upgrade" analytics event, then opens the store listing for this app's own
 * package through a generic VIEW intent.
 */
package unnamed

import android.content.Intent
import android.net.Uri

import androidx.fragment.app.FragmentActivity

private val logger = Logger("ActivityExtensions")

fun FragmentActivity.openPlayStoreUpgrade() {
  logger.info("upgrade")
  Analytics.logEvent("upgrade", null)
  val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
  val viewIntent = Intent("android.intent.action.VIEW", uri)
  startActivity(viewIntent)
}
