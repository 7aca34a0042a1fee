package unnamed

import android.content.Context
import android.location.LocationManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.PowerManager
import android.telephony.TelephonyManager
import com.belveto.passenger.App
import org.koin.core.context.GlobalContext

/** Providers of the system services and app parts that the device report and screen tracking read. */
object ServiceIds {
    @JvmField
    val runtimeRepository: () -> RuntimeRepository = { GlobalContext.get().get<RuntimeRepository>() }

    @JvmField
    val analyticsFactory: () -> AttributeReporter = { GlobalContext.get().get<AttributeReporter>() }

    @JvmField
    val audioManager: () -> AudioManager = { service(Context.AUDIO_SERVICE) }

    @JvmField
    val batteryManager: () -> BatteryManager = { service(Context.BATTERY_SERVICE) }

    @JvmField
    val connectivityManager: () -> ConnectivityManager = { service(Context.CONNECTIVITY_SERVICE) }

    @JvmField
    val locationManager: () -> LocationManager = { service(Context.LOCATION_SERVICE) }

    @JvmField
    val powerManager: () -> PowerManager = { service(Context.POWER_SERVICE) }

    @JvmField
    val telephonyManager: () -> TelephonyManager = { service(Context.TELEPHONY_SERVICE) }

    private fun <T> service(name: String): T {
        @Suppress("UNCHECKED_CAST")
        return App.appContext().getSystemService(name) as T
    }
}
