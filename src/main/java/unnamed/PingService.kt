package unnamed

import okhttp3.OkHttpClient

/** Pings hosts over HTTP with [okHttpClient]. */
class PingService(val okHttpClient: OkHttpClient)
