// Stand-in for the AppsFlyer SDK (com.appsflyer.AppsFlyerLib): install attribution is an ad
// service that can't run here. It reports no install click, unless a test's own call sets one
// ([clickData]); then start() hands that data to the conversion listener.
package com.appsflyer

import android.content.Context

class AppsFlyerLib private constructor() {
    private var listener: AppsFlyerConversionListener? = null

    var clickData: Map<String, Any>? = null

    fun init(devKey: String, conversionListener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib {
        listener = conversionListener
        return this
    }

    fun start(context: Context) {
        val data = clickData
        if (data != null) listener?.onConversionDataSuccess(data) else listener?.onConversionDataFail("no install click")
    }

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
