package unnamed

/** The app's network parts: the API client, made on first use. */
class NetworkManagerImpl(val apiClientLazy: Lazy<ApiClient>)
