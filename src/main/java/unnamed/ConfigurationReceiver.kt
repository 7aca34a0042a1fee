/*
 * Keeps a cache of device state (battery, power, screen, locale, location, audio, telephony,
 * background data) that is refreshed from broadcast intents, and pushes a snapshot of it to a
 * remote runtime mutation. onReceive dispatches on the intent action: some actions set a fixed
 * value straight from the action, and others call an update helper that re-reads a system service.
 * Every cached value follows the same pattern: compare with the stored field, report to the log
 * and Analytics only on a change, then store. pushRuntimeConfiguration reads the fields as they
 * stand, so any state that no broadcast has touched yet is sent as null.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager
import android.telephony.TelephonyManager
import com.belveto.passenger.App
import com.belveto.passenger.BuildConfig
import io.reactivex.Completable
import io.reactivex.subjects.BehaviorSubject
import java.util.Locale

class ConfigurationReceiver(private val application: App) : BroadcastReceiver(), ConfigurationObserver {

    private val subject: BehaviorSubject<RuntimeAttributes> = BehaviorSubject.create()

    /**
     * All cache changes and push failures are written through this logger.
     */
    private val log = Logger("ConfigurationService")

    /**
     * Each Lazy resolves its service on the first .value access, so a service is only fetched once
     * an action or push that needs it runs.
     */
    private val runtimeRepository: Lazy<RuntimeRepository> = lazy(ServiceIds.runtimeRepository)

    private val audioManager: Lazy<AudioManager> = lazy(ServiceIds.audioManager)

    private val batteryManager: Lazy<BatteryManager> = lazy(ServiceIds.batteryManager)

    private val connectivityManager: Lazy<ConnectivityManager> = lazy(ServiceIds.connectivityManager)

    private val locationManager: Lazy<LocationManager> = lazy(ServiceIds.locationManager)

    private val powerManager: Lazy<PowerManager> = lazy(ServiceIds.powerManager)

    /**
     * Shared by the power-related reads in updateDeviceState so they all go through the same
     * lazily resolved instance.
     */
    fun getPowerManager(): PowerManager {
        return powerManager.value
    }

    private val telephonyManager: Lazy<TelephonyManager> = lazy(ServiceIds.telephonyManager)

    /**
     * Builds the attribute snapshot and sends it without waiting for the result; the server
     * response is discarded and only errors are logged.
     */
    override fun pushRuntimeConfiguration() {
        log.info("pushRuntime")

        val runtimeAttributes: RuntimeAttributes

        // Arguments are positional, so their order must match the RuntimeAttributes constructor
        // exactly; moving one line shifts every later value into the wrong attribute. The null
        // slots carry no value from this class. The locale sent is Locale.getDefault().language,
        // read at push time, not the cached locale field. The token comes from shared preferences
        // and is null when no token has been stored.
        runtimeAttributes = RuntimeAttributes(
            AttributeWrapper.wrap(23504),
            AttributeWrapper.wrap(backgroundDataEnabled),
            AttributeWrapper.wrap(backgroundLocationEnabled),
            AttributeWrapper.wrap(batteryOk),
            AttributeWrapper.wrap("sk.taxi.pdp"),
            AttributeWrapper.wrap(charging),
            AttributeWrapper.wrap(android.os.Build.BRAND),
            AttributeWrapper.wrap(deviceIdle),
            AttributeWrapper.wrap(android.os.Build.MANUFACTURER),
            AttributeWrapper.wrap(android.os.Build.MODEL),
            AttributeWrapper.wrap(null),
            AttributeWrapper.wrap(AppPreferences.getPrefs().getString("FIREBASE_TOKEN", null)),
            AttributeWrapper.wrap(null),
            AttributeWrapper.wrap(debugMode),
            AttributeWrapper.wrap(null),
            AttributeWrapper.wrap(null),
            AttributeWrapper.wrap(ignoringBatteryOptimizations),
            AttributeWrapper.wrap(interactive),
            AttributeWrapper.wrap(Locale.getDefault().language),
            AttributeWrapper.wrap(locationEnabled),
            AttributeWrapper.wrap(locationProviders),
            AttributeWrapper.wrap(networkCountryIso),
            AttributeWrapper.wrap(networkOperatorName),
            AttributeWrapper.wrap(notificationVolume),
            AttributeWrapper.wrap("Android"),
            AttributeWrapper.wrap(android.os.Build.VERSION.RELEASE),
            AttributeWrapper.wrap(powerConnected),
            AttributeWrapper.wrap(powerSaveMode),
            AttributeWrapper.wrap(ringerMode),
            AttributeWrapper.wrap(appVersion),
            AttributeWrapper.wrap(screenOn),
            AttributeWrapper.wrap(android.os.Build.VERSION.SDK_INT),
            AttributeWrapper.wrap(simCountryIso),
            AttributeWrapper.wrap(simOperatorName),
            AttributeWrapper.wrap(speakerphoneOn),
            AttributeWrapper.wrap(null),
            AttributeWrapper.wrap(null),
            AttributeWrapper.wrap(voiceCapable),
            AttributeWrapper.wrap(wakeLockSupported),
            AttributeWrapper.wrap(null),
            AttributeWrapper.wrap(null)
        )

        // Sends the attributes as a mutation through the remote source's client
        val repository = runtimeRepository.value as RuntimeRepositoryImpl
        // Expects the repository and remote source to be these concrete implementations; any other
        // type makes the cast throw before the request is built.
        val remoteSource = repository.remoteSource.value as RuntimeRemoteSourceImpl
        val mutation = PushRuntimeMutation(runtimeAttributes)
        val client = remoteSource.client()
        // The client result is converted to a Single and then an Observable, and singleOrError
        // turns it back into a Single that fails if the source emits no item or more than one.
        val observable = AttributeWrapper.toSingle(client.mutate(mutation)).toObservable()
        // Captured before subscription so the tracker can measure the request from this point.
        val startTime = SystemTime.now()
        // The mapped result is ignored and replaced with an empty completion, so success has no
        // visible effect and errors reach only the onError logger.
        observable.singleOrError()
            .flatMap(TrackedResponseMapper(RequestTracker(4, "runtime", startTime)))
            .flatMapCompletable { result ->
                Completable.complete()
            }
            .applySchedulers()
            .subscribeSafely(onError = { log.error(it) })
    }

    /**
     * Logs the key and value, then forwards them to Analytics; a null value is passed through when
     * the state could not be determined.
     */
    fun notifyBooleanChange(key: String, value: Boolean?) {
        log.info("configuration update, $key:$value")
        Analytics.setBoolean(key, value)
    }

    /**
     * String counterpart of notifyBooleanChange, with the same logging and Analytics forwarding.
     */
    fun notifyStringChange(key: String?, value: String?) {
        log.info("configuration update, $key:$value")
        Analytics.setString(key, value)
    }

    /**
     * Set from build constants and never changed by this receiver, unlike the fields below.
     */
    private var appVersion: String? = BuildConfig.VERSION_NAME

    /**
     * Null here and in the fields below means the value has not been observed yet; it becomes
     * non-null only after the matching broadcast or update helper runs.
     */
    private var backgroundDataEnabled: Boolean? = null

    private var backgroundLocationEnabled: Boolean? = null

    private var batteryOk: Boolean? = null

    private var charging: Boolean? = null

    private var debugMode: Boolean? = BuildConfig.DEBUG

    private var deviceIdle: Boolean? = null

    private var ignoringBatteryOptimizations: Boolean? = null

    private var interactive: Boolean? = null

    /**
     * Holds the locale display name, and only the locale-change broadcast writes it; the push
     * reads the language separately.
     */
    private var locale: String? = null

    private var locationEnabled: Boolean? = null

    private var locationProviders: String? = null

    private var networkCountryIso: String? = null

    private var networkOperatorName: String? = null

    private var notificationVolume: Int? = null

    private var powerConnected: Boolean? = null

    private var powerSaveMode: Boolean? = null

    private var ringerMode: String? = null

    private var screenOn: Boolean? = null

    private var simCountryIso: String? = null

    private var simOperatorName: String? = null

    private var speakerphoneOn: Boolean? = null

    private var voiceCapable: Boolean? = null

    private var wakeLockSupported: Boolean? = null

    /**
     * Maps the restrict-background status to a flag: DISABLED or WHITELISTED become true
     * (background data allowed), ENABLED becomes false, and a null or unknown status becomes null.
     */
    fun updateBackgroundData(status : Int?) {
        val value: Boolean?
        value = when (status) {
            ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED, ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED -> true
            ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED -> false
            else -> null
        }
        // The comparison runs before the assignment so it sees the old value; a repeat of the same
        // status reports nothing.
        if (backgroundDataEnabled != value) {
            notifyBooleanChange("background data enabled", value)
        }
        backgroundDataEnabled = value
    }

    /**
     * A null context or intent is tolerated, since only the action is read.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            // Battery low and okay carry their meaning in the action itself, so batteryOk is set
            // to a fixed value with no service read.
            Intent.ACTION_BATTERY_LOW -> {
                val value = false
                if (batteryOk != value) {
                    notifyBooleanChange("battery ok", value)
                }
                batteryOk = value
            }
            Intent.ACTION_BATTERY_OKAY -> {
                val value = true
                if (batteryOk != value) {
                    notifyBooleanChange("battery ok", value)
                }
                batteryOk = value
            }
            // Both actions re-read the charging state from BatteryManager rather than trusting
            // which action arrived.
            BatteryManager.ACTION_CHARGING, BatteryManager.ACTION_DISCHARGING -> updateCharging()
            // restrictBackgroundStatus needs API 24; on older devices the action is ignored and
            // backgroundDataEnabled stays as it was.
            ConnectivityManager.ACTION_RESTRICT_BACKGROUND_CHANGED -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) updateBackgroundData(
                connectivityManager.value.restrictBackgroundStatus
            )
            Intent.ACTION_LOCALE_CHANGED -> {
                // Uses the display name, which differs from the language code sent in the push.
                val value = Locale.getDefault().displayName
                if (locale != value) {
                    notifyStringChange("locale", value)
                }
                locale = value
            }
            Intent.ACTION_POWER_CONNECTED -> {
                val value = true
                if (powerConnected != value) {
                    notifyBooleanChange("power connected", value)
                }
                powerConnected = value
            }
            Intent.ACTION_POWER_DISCONNECTED -> {
                val value = false
                if (powerConnected != value) {
                    notifyBooleanChange("power connected", value)
                }
                powerConnected = value
            }
            // Both location actions refresh providers, enabled state, background data and charging
            // through updateLocation.
            LocationManager.MODE_CHANGED_ACTION, LocationManager.PROVIDERS_CHANGED_ACTION -> updateLocation()
            Intent.ACTION_SCREEN_OFF -> {
                val value = false
                if (screenOn != value) {
                    notifyBooleanChange("screen on", value)
                }
                screenOn = value
            }
            Intent.ACTION_SCREEN_ON -> {
                val value = true
                if (screenOn != value) {
                    notifyBooleanChange("screen on", value)
                }
                screenOn = value
            }
            TelephonyManager.ACTION_NETWORK_COUNTRY_CHANGED, TelephonyManager.ACTION_PHONE_STATE_CHANGED -> updateTelephony()
            AudioManager.RINGER_MODE_CHANGED_ACTION, AudioManager.ACTION_SPEAKERPHONE_STATE_CHANGED -> updateVolume()
            PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED, PowerManager.ACTION_POWER_SAVE_MODE_CHANGED -> updateDeviceState()
            // A null intent, or one without an action, lands here.
            null -> log.info("onReceive: null intent")
            else -> log.info("onReceive: unknown $intent, ${intent?.dataString} ${intent?.extras}")
        }
    }

    /**
     * Re-reads every power-related flag on each idle-mode or power-save broadcast. Reads gated by
     * API level leave their field untouched on older devices, so it stays null unless set before.
     * isInteractive, isPowerSaveMode and the wake-lock check run on every level.
     */
    private fun updateDeviceState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val value = getPowerManager().isDeviceIdleMode
            if (deviceIdle != value) {
                notifyBooleanChange("device idle", value)
            }
            deviceIdle = value
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Checks this app's own package against battery optimisation.
            val value = getPowerManager().isIgnoringBatteryOptimizations(application.packageName)
            if (ignoringBatteryOptimizations != value) {
                notifyBooleanChange("ignoring battery optimizations", value)
            }
            ignoringBatteryOptimizations = value
        }
        run {
            val value = getPowerManager().isInteractive
            if (interactive != value) {
                notifyBooleanChange("interactive", value)
            }
            interactive = value
        }
        // Location power-save mode needs API 28. Modes that stop location with the screen off or
        // limit it to the foreground count as false; NO_CHANGE and throttled requests count as
        // true; an unknown mode gives null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val value: Boolean?
            value = when (getPowerManager().locationPowerSaveMode) {
                PowerManager.LOCATION_MODE_ALL_DISABLED_WHEN_SCREEN_OFF -> false
                PowerManager.LOCATION_MODE_FOREGROUND_ONLY -> false
                PowerManager.LOCATION_MODE_GPS_DISABLED_WHEN_SCREEN_OFF -> false
                PowerManager.LOCATION_MODE_NO_CHANGE -> true
                PowerManager.LOCATION_MODE_THROTTLE_REQUESTS_WHEN_SCREEN_OFF -> true
                else -> null
            }
            if (backgroundLocationEnabled != value) {
                notifyBooleanChange("background location enabled", value)
            }
            backgroundLocationEnabled = value
        }
        run {
            val value = getPowerManager().isPowerSaveMode
            if (powerSaveMode != value) {
                notifyBooleanChange("power save mode", value)
            }
            powerSaveMode = value
        }
        run {
            // Only the partial wake-lock level is checked.
            val value = getPowerManager().isWakeLockLevelSupported(PowerManager.PARTIAL_WAKE_LOCK)
            if (wakeLockSupported != value) {
                notifyBooleanChange("wake lock supported", value)
            }
            wakeLockSupported = value
        }
    }

    /**
     * Refreshes notification volume, ringer mode and speakerphone state from AudioManager.
     */
    private fun updateVolume() {
        run {
            // The volume is an Int, so it cannot go through the Boolean or String notify helpers.
            // It is logged and written to Crashlytics directly instead, and the catch keeps a
            // Crashlytics failure from skipping the ringer and speakerphone reads below.
            val value = audioManager.value.getStreamVolume(AudioManager.STREAM_NOTIFICATION)
            if (notificationVolume != value) {
                log.info("configuration update, notification volume:" + value)
                Analytics.log.verbose("setValue notification volume=" + value)
                try {
                    Analytics.crashlytics.value.setCustomKey("notification volume", value)
                } catch (e: Exception) {
                    Analytics.log.error(e)
                }
            }
            notificationVolume = value
        }
        run {
            val value = audioManager.value.ringerMode
            val ringerString: String?
            ringerString = when (value) {
                AudioManager.RINGER_MODE_NORMAL -> "normal"
                AudioManager.RINGER_MODE_SILENT -> "silent"
                AudioManager.RINGER_MODE_VIBRATE -> "vibrate"
                else -> null
            }
            if (ringerMode != ringerString) {
                notifyStringChange("ringer", ringerString)
            }
            ringerMode = ringerString
        }
        run {
            val value = audioManager.value.isSpeakerphoneOn
            if (speakerphoneOn != value) {
                notifyBooleanChange("speakerphone on", value)
            }
            speakerphoneOn = value
        }
    }

    /**
     * BatteryManager.isCharging needs API 23; below that, charging stays null.
     */
    private fun updateCharging() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            run {
                val value = batteryManager.value.isCharging
                if (charging != value) {
                    notifyBooleanChange("charging", value)
                }
                charging = value
            }
        }
    }

    /**
     * Refreshes providers first because the pre-API-28 enabled check below reads the providers
     * string this block has just stored.
     */
    private fun updateLocation() {
        run {
            // Removes duplicates and sorts so the same set of providers always gives the same
            // string, avoiding false change reports. For example, [network, gps, gps] becomes
            // "gps,network".
            val value = locationManager.value.allProviders.distinct().sorted().joinToString(",")
            if (locationProviders != value) {
                notifyStringChange("location providers", value)
            }
            locationProviders = value
        }
        run {
            // From API 28 the manager answers directly. Below that, enabled means the joined
            // providers string is non-empty, e.g. "" gives false and "gps" gives true.
            val value =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) locationManager.value.isLocationEnabled
                else locationProviders?.let { it.isNotEmpty() }
            if (locationEnabled != value) {
                notifyBooleanChange("location enabled", value)
            }
            locationEnabled = value
        }
        // Location broadcasts also refresh background data and charging, using the same API gates
        // as their own handlers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            updateBackgroundData(connectivityManager.value.restrictBackgroundStatus)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            run {
                val value = batteryManager.value.isCharging
                if (charging != value) {
                    notifyBooleanChange("charging", value)
                }
                charging = value
            }
        }
    }

    /**
     * Re-reads network and SIM country and operator on each country or phone-state broadcast; each
     * value is reported only when it differs from the cached string.
     */
    private fun updateTelephony() {
        run {
            val value = telephonyManager.value.networkCountryIso
            if (networkCountryIso != value) {
                notifyStringChange("network country", value)
            }
            networkCountryIso = value
        }
        run {
            val value = telephonyManager.value.networkOperatorName
            if (networkOperatorName != value) {
                notifyStringChange("network operator", value)
            }
            networkOperatorName = value
        }
        run {
            val value = telephonyManager.value.simCountryIso
            if (simCountryIso != value) {
                notifyStringChange("sim country", value)
            }
            simCountryIso = value
        }
        run {
            val value = telephonyManager.value.simOperatorName
            if (simOperatorName != value) {
                notifyStringChange("sim operator", value)
            }
            simOperatorName = value
        }
        // isVoiceCapable needs API 22; below that, voiceCapable stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            run {
                val value = telephonyManager.value.isVoiceCapable
                if (voiceCapable != value) {
                    notifyBooleanChange("voice capable", value)
                }
                voiceCapable = value
            }
        }
    }
}
