package unnamed

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * The HTTP client of the backend calls: 60 s timeouts, and the stored API token (TOKEN
 * preference) sent as a bearer token once there is one.
 */
object NetworkModule {
    @JvmField
    val okHttpClient: Lazy<OkHttpClient> = lazy {
        OkHttpClient.Builder()
            .connectTimeout(60000L, TimeUnit.MILLISECONDS)
            .readTimeout(60000L, TimeUnit.MILLISECONDS)
            .addInterceptor { chain ->
                val token = AppPreferences.getString("TOKEN")
                val request = if (token == null) chain.request()
                else chain.request().newBuilder().header("Authorization", "Bearer $token").build()
                chain.proceed(request)
            }
            .build()
    }
}
