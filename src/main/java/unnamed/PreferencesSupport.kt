package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.belveto.passenger.App

/** [AppPreferences] under its other name. */
typealias Preferences = AppPreferences

/** Opens the app's preferences file for [AppPreferences]. */
object PreferencesInitializer : () -> SharedPreferences {
    @JvmField
    val INSTANCE: () -> SharedPreferences = this

    override fun invoke(): SharedPreferences {
        val context = App.appContext()
        return context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    }
}

/** The backend's schemes, and the hosts used while no API_HOST / WS_HOST / LOG_HOST is stored ([AppPreferences]). */
object ServerConfig {
    @JvmStatic
    var apiScheme: String = "https"

    @JvmStatic
    var wsScheme: String = "wss"

    @JvmStatic
    var apiHost: String = "api.rideapp.example"

    @JvmStatic
    var wsHost: String = "ws.rideapp.example"

    @JvmStatic
    var logHost: String = "logs.logdna.com"
}

/** A company (taxi operator) and its city. */
data class Company(
    val id: String,
    val locale: String?,
    val name: String?,
    val city: String?,
    val center: Center?,
    val area: MapBounds?,
    val website: String?,
) {
    data class Center(val latitude: Double, val longitude: Double) {
        fun latitude(): Double = latitude

        fun longitude(): Double = longitude
    }

    fun companyName(): String? = name

    fun cityName(): String? = city

    fun cityCenter(): Center? = center

    fun bounds(): MapBounds? = area

    fun websiteUrl(): String? = website
}

/** A rectangle on the map, in degrees. */
data class MapBounds(val north: Double, val west: Double, val south: Double, val east: Double) {
    fun north(): Double = north

    fun west(): Double = west

    fun south(): Double = south

    fun east(): Double = east
}
