/*
 * A singleton connectivity callback that keeps a map from each known network to short transport
 * labels such as "wifi" or "vpn". onAvailable and onCapabilitiesChanged add or refresh entries,
 * and onLost removes them. After onAvailable and onLost, logNetworkState writes a one-line summary
 * that separates the active network from the others, and it logs only when that summary differs
 * from the last one. onCapabilitiesChanged logs at debug level when the transports or link
 * bandwidth differ from what the previous call saw. Separately, pingServer sends a ping that
 * carries lastDataUsage through the API client and logs whether the call succeeded.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import com.belveto.passenger.App
import io.reactivex.disposables.Disposable

object NetworkMonitor : ConnectivityManager.NetworkCallback() {
    private val logger = Logger("NetworkMonitor")

    /**
     * The app's network manager; pingServer casts it to NetworkManagerImpl to reach the API
     * client.
     */
    private val connectivityManagerLazy = lazy { App.instance.networkManager }
    /**
     * The system ConnectivityManager, fetched on first use and used for active-network, capability
     * and metering queries.
     */
    private val connectivityManagerProvider by lazy {
        App.instance.requireSystemService<ConnectivityManager>(Context.CONNECTIVITY_SERVICE)
    }

    init {
        now()
    }

    /**
     * Keys come from onAvailable and onCapabilitiesChanged and are removed only by onLost. The key
     * type is nullable so that a null active network (below API 23) can be looked up; that lookup
     * just misses.
     */
    private val networkCapabilitiesMap = mutableMapOf<Network?, List<String>>()
    /**
     * Holds the labels from the latest onCapabilitiesChanged call for any network, not per
     * network. So updates that alternate between two networks count as changes every time.
     */
    private var lastTransports = emptyList<String>()
    /**
     * Set to now() when a network becomes available and when the last tracked network is lost.
     */
    var lastUpdateTime = 0L
    var lastDataUsage: Long? = null

    /**
     * Starts empty, and every summary begins with "active:", so the first call always logs.
     */
    private var lastSummary = ""

    private var downstreamKbps = 0
    private var upstreamKbps = 0

    var pingDisposable: Disposable? = null
    var networkDisposable: Disposable? = null

    /**
     * Labels are added in a fixed order, so a VPN over Wi-Fi gives ["wifi","vpn"]. A null
     * capabilities object gives an empty list, and the result is a read-only copy.
     */
    private fun transportNames(networkCapabilities: NetworkCapabilities?): List<String> = when {
        networkCapabilities == null -> emptyList()
        else -> mutableListOf<String>().also {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) it.add("wifi")
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) it.add("cellular")
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) it.add("ethernet")
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) it.add("bluetooth")
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) it.add("vpn")
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN)) it.add("lowpan")
        }.toList()
    }

    private fun logNetworkState(prefix: String) {
        // activeNetwork needs API 23. Below that the active network is null, shows as "none", and
        // every tracked network is listed under "other".
        val activeNetwork = when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> null
            else -> connectivityManagerProvider.activeNetwork
        }

        // A network counts as active here only if it is also in the map.
        val activeNetworkCap: Pair<Network?, List<String>>? =
            this.networkCapabilitiesMap[activeNetwork]?.let { activeNetwork to it }
        val activeNetworkText =
            activeNetworkCap?.let { (network, transports) -> "$network(${transports.joinToString(",")})" }
                ?: "none"
        // With network 100 on Wi-Fi active and 101 on cellular, the summary reads
        // "active:100(wifi),other:101(cellular)".
        val otherNetworksText = this.networkCapabilitiesMap
            .filterKeys { it != activeNetwork }
            .map { (network, transports) -> "$network(${transports.joinToString(",")})" }
            .joinToString(",")
            .ifEmpty { "none" }

        val summary = "active:$activeNetworkText,other:$otherNetworksText"
        if (summary != lastSummary) {
            logger.info("$prefix,$summary")
            lastSummary = summary
        }
    }

    fun pingServer() {
        val networkManager = connectivityManagerLazy.value
        val dataUsage = lastDataUsage
        val apiClient = (networkManager as NetworkManagerImpl).apiClientLazy.value as ApiClientImpl
        // The request carries the current time and the last data usage; null usage is passed to
        // toRequestValue as null.
        val request = PingRequest(now(), toRequestValue(dataUsage?.toDouble()))
        val api = apiClient.v2()
        // Raw request bodies go through their own endpoint variant
        val observable = if ((request as Any) is RawRequest) {
            api.pingRaw(request as RawRequest).asRx().toObservable()
        } else {
            api.ping(request).asRx().toObservable()
        }
        // The start time is taken just before subscription, and trackCallTime uses it to time the
        // "ping" call.
        val startTime = now()
        // singleOrError fails unless exactly one response arrives. Each failure, including one
        // from unwrapResponse, ends in the onError log line.
        observable.singleOrError()
            .flatMap { response -> trackCallTime("ping", startTime, response) }
            .flatMap { response -> unwrapResponse(response) }
            .applySchedulers()
            .subscribeApi(
                onError = { logger.info("failCall") },
                onSuccess = { logger.info("successCall") },
            )
    }

    override fun onAvailable(network: Network) {
        // getNetworkCapabilities can return null; transportNames turns that into an empty label
        // list.
        this.networkCapabilitiesMap[network] = transportNames(connectivityManagerProvider.getNetworkCapabilities(network))
        lastUpdateTime = now()
        val capabilities = this.networkCapabilitiesMap[network]
        // The metered flag is for the active network, which may differ from the network being
        // announced.
        val isMetered = connectivityManagerProvider.isActiveNetworkMetered()
        logNetworkState("onAvailable $network($capabilities),isMetered:$isMetered")
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        val transports = transportNames(networkCapabilities)
        this.networkCapabilitiesMap[network] = transports

        // The current values are stored even when nothing changed, so the next call compares
        // against this one.
        val changed = transports != lastTransports ||
            downstreamKbps != networkCapabilities.linkDownstreamBandwidthKbps ||
            upstreamKbps != networkCapabilities.linkUpstreamBandwidthKbps
        lastTransports = transports
        downstreamKbps = networkCapabilities.linkDownstreamBandwidthKbps
        upstreamKbps = networkCapabilities.linkUpstreamBandwidthKbps

        if (changed) {
            logger.debug("onCapabilitiesChanged $network($transports),downstream:${downstreamKbps}Kbps,upstream:${upstreamKbps}Kbps")
        }
        super.onCapabilitiesChanged(network, networkCapabilities)
    }


    override fun onLost(network: Network) {
        val transports = this.networkCapabilitiesMap[network]
        this.networkCapabilitiesMap.remove(network)
        // The time is stamped only when no tracked network remains.
        if (this.networkCapabilitiesMap.isEmpty()) {
            lastUpdateTime = now()
        }
        // The labels are read before removal so the log names what the lost network carried; they
        // are null if the network was never recorded.
        logNetworkState("onLost $network($transports)")
    }

}
