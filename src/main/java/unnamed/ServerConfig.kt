package unnamed

/**
 * The schemes of the backend's addresses; the hosts are the API_HOST / WS_HOST preferences
 * ([AppPreferences]). A backend reached without TLS (one on this machine) sets "http" / "ws".
 */
object ServerConfig {
    @JvmStatic
    var apiScheme: String = "https"

    @JvmStatic
    var wsScheme: String = "wss"
}
