/*
 * Receives attribution callbacks; when conversion data carries a click id, it saves the id,
 * reports the install to the API and logs the outcome.
 */
package unnamed

import com.apollographql.apollo3.api.Optional
import com.appsflyer.AppsFlyerConversionListener

/** Stores the attribution's install click id (CLICK_ID) and sends ClickInstallMutation. */
object InstallReporter : AppsFlyerConversionListener {
    private val logger = Logger("InstallReporter")

    override fun onConversionDataSuccess(data: Map<String, Any>) {
        // Without a clickid entry, nothing is stored or sent.
        val clickId = data["clickid"]?.toString() ?: return
        AppPreferences.setClickId(clickId)
        // Captured before the call and passed to unwrapResponse together with the response.
        val startTime = now()
        rxCall(ApolloClientRegistry.getClient(null).mutate(ClickInstallMutation(Optional.present(clickId))))
            .flatMap { response -> unwrapResponse(response, "click-install", startTime) }
            .applySchedulers()
            .subscribeSafely(onSuccess = { logger.info("clickInstall $clickId") }, onError = { logger.error(it) })
    }

    override fun onConversionDataFail(error: String) {
        logger.info("no install click: $error")
    }

    /**
     * Open attribution and attribution failures are ignored.
     */
    override fun onAppOpenAttribution(data: Map<String, String>) {}

    override fun onAttributionFailure(error: String) {}
}
