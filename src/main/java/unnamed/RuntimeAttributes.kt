package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * The device's state as the backend keeps it (GraphQL input RuntimeAttributes): app build,
 * device, system, power, location, network, telephony, audio and screen. An absent field is left
 * out of the request; a present null is sent as null.
 */
data class RuntimeAttributes(
    val appVersionCode: Optional<Int?> = Optional.Absent,
    val backgroundDataEnabled: Optional<Boolean?> = Optional.Absent,
    val backgroundLocationEnabled: Optional<Boolean?> = Optional.Absent,
    val batteryOk: Optional<Boolean?> = Optional.Absent,
    val bundleId: Optional<String?> = Optional.Absent,
    val charging: Optional<Boolean?> = Optional.Absent,
    val deviceBrand: Optional<String?> = Optional.Absent,
    val deviceIdle: Optional<Boolean?> = Optional.Absent,
    val deviceManufacturer: Optional<String?> = Optional.Absent,
    val deviceModel: Optional<String?> = Optional.Absent,
    val deviceName: Optional<String?> = Optional.Absent,
    val firebaseToken: Optional<String?> = Optional.Absent,
    val fontScale: Optional<Double?> = Optional.Absent,
    val debugMode: Optional<Boolean?> = Optional.Absent,
    val googlePlayServices: Optional<String?> = Optional.Absent,
    val hmsToken: Optional<String?> = Optional.Absent,
    val ignoringBatteryOptimizations: Optional<Boolean?> = Optional.Absent,
    val interactive: Optional<Boolean?> = Optional.Absent,
    val language: Optional<String?> = Optional.Absent,
    val locationEnabled: Optional<Boolean?> = Optional.Absent,
    val locationProviders: Optional<String?> = Optional.Absent,
    val networkCountryIso: Optional<String?> = Optional.Absent,
    val networkOperatorName: Optional<String?> = Optional.Absent,
    val notificationVolume: Optional<Int?> = Optional.Absent,
    val os: Optional<String?> = Optional.Absent,
    val osVersion: Optional<String?> = Optional.Absent,
    val powerConnected: Optional<Boolean?> = Optional.Absent,
    val powerSaveMode: Optional<Boolean?> = Optional.Absent,
    val ringerMode: Optional<String?> = Optional.Absent,
    val appVersion: Optional<String?> = Optional.Absent,
    val screenOn: Optional<Boolean?> = Optional.Absent,
    val sdkInt: Optional<Int?> = Optional.Absent,
    val simCountryIso: Optional<String?> = Optional.Absent,
    val simOperatorName: Optional<String?> = Optional.Absent,
    val speakerphoneOn: Optional<Boolean?> = Optional.Absent,
    val timeZone: Optional<String?> = Optional.Absent,
    val userAgent: Optional<String?> = Optional.Absent,
    val voiceCapable: Optional<Boolean?> = Optional.Absent,
    val wakeLockSupported: Optional<Boolean?> = Optional.Absent,
    val webViewVersion: Optional<String?> = Optional.Absent,
    val wifiEnabled: Optional<Boolean?> = Optional.Absent,
) {
    /** Writes the present fields as the input object. */
    object InputAdapter : Adapter<RuntimeAttributes> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RuntimeAttributes =
            throw UnsupportedOperationException("Input type RuntimeAttributes is only written")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RuntimeAttributes) {
        if (value.appVersionCode is Optional.Present) {
            writer.name("appVersionCode")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.appVersionCode)
        }
        if (value.backgroundDataEnabled is Optional.Present) {
            writer.name("backgroundDataEnabled")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.backgroundDataEnabled)
        }
        if (value.backgroundLocationEnabled is Optional.Present) {
            writer.name("backgroundLocationEnabled")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.backgroundLocationEnabled)
        }
        if (value.batteryOk is Optional.Present) {
            writer.name("batteryOk")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.batteryOk)
        }
        if (value.bundleId is Optional.Present) {
            writer.name("bundleId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.bundleId)
        }
        if (value.charging is Optional.Present) {
            writer.name("charging")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.charging)
        }
        if (value.deviceBrand is Optional.Present) {
            writer.name("deviceBrand")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.deviceBrand)
        }
        if (value.deviceIdle is Optional.Present) {
            writer.name("deviceIdle")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.deviceIdle)
        }
        if (value.deviceManufacturer is Optional.Present) {
            writer.name("deviceManufacturer")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.deviceManufacturer)
        }
        if (value.deviceModel is Optional.Present) {
            writer.name("deviceModel")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.deviceModel)
        }
        if (value.deviceName is Optional.Present) {
            writer.name("deviceName")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.deviceName)
        }
        if (value.firebaseToken is Optional.Present) {
            writer.name("firebaseToken")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.firebaseToken)
        }
        if (value.fontScale is Optional.Present) {
            writer.name("fontScale")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.fontScale)
        }
        if (value.debugMode is Optional.Present) {
            writer.name("debugMode")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.debugMode)
        }
        if (value.googlePlayServices is Optional.Present) {
            writer.name("googlePlayServices")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.googlePlayServices)
        }
        if (value.hmsToken is Optional.Present) {
            writer.name("hmsToken")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.hmsToken)
        }
        if (value.ignoringBatteryOptimizations is Optional.Present) {
            writer.name("ignoringBatteryOptimizations")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.ignoringBatteryOptimizations)
        }
        if (value.interactive is Optional.Present) {
            writer.name("interactive")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.interactive)
        }
        if (value.language is Optional.Present) {
            writer.name("language")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.language)
        }
        if (value.locationEnabled is Optional.Present) {
            writer.name("locationEnabled")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.locationEnabled)
        }
        if (value.locationProviders is Optional.Present) {
            writer.name("locationProviders")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.locationProviders)
        }
        if (value.networkCountryIso is Optional.Present) {
            writer.name("networkCountryIso")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.networkCountryIso)
        }
        if (value.networkOperatorName is Optional.Present) {
            writer.name("networkOperatorName")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.networkOperatorName)
        }
        if (value.notificationVolume is Optional.Present) {
            writer.name("notificationVolume")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.notificationVolume)
        }
        if (value.os is Optional.Present) {
            writer.name("os")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.os)
        }
        if (value.osVersion is Optional.Present) {
            writer.name("osVersion")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.osVersion)
        }
        if (value.powerConnected is Optional.Present) {
            writer.name("powerConnected")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.powerConnected)
        }
        if (value.powerSaveMode is Optional.Present) {
            writer.name("powerSaveMode")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.powerSaveMode)
        }
        if (value.ringerMode is Optional.Present) {
            writer.name("ringerMode")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.ringerMode)
        }
        if (value.appVersion is Optional.Present) {
            writer.name("appVersion")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appVersion)
        }
        if (value.screenOn is Optional.Present) {
            writer.name("screenOn")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.screenOn)
        }
        if (value.sdkInt is Optional.Present) {
            writer.name("sdkInt")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.sdkInt)
        }
        if (value.simCountryIso is Optional.Present) {
            writer.name("simCountryIso")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.simCountryIso)
        }
        if (value.simOperatorName is Optional.Present) {
            writer.name("simOperatorName")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.simOperatorName)
        }
        if (value.speakerphoneOn is Optional.Present) {
            writer.name("speakerphoneOn")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.speakerphoneOn)
        }
        if (value.timeZone is Optional.Present) {
            writer.name("timeZone")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.timeZone)
        }
        if (value.userAgent is Optional.Present) {
            writer.name("userAgent")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.userAgent)
        }
        if (value.voiceCapable is Optional.Present) {
            writer.name("voiceCapable")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.voiceCapable)
        }
        if (value.wakeLockSupported is Optional.Present) {
            writer.name("wakeLockSupported")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.wakeLockSupported)
        }
        if (value.webViewVersion is Optional.Present) {
            writer.name("webViewVersion")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.webViewVersion)
        }
        if (value.wifiEnabled is Optional.Present) {
            writer.name("wifiEnabled")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.wifiEnabled)
        }
        }
    }

    companion object {
        /** The input type's GraphQL definition. */
        const val SCHEMA = "input RuntimeAttributes { appVersionCode: Int backgroundDataEnabled: Boolean backgroundLocationEnabled: Boolean batteryOk: Boolean bundleId: String charging: Boolean deviceBrand: String deviceIdle: Boolean deviceManufacturer: String deviceModel: String deviceName: String firebaseToken: String fontScale: Float debugMode: Boolean googlePlayServices: String hmsToken: String ignoringBatteryOptimizations: Boolean interactive: Boolean language: String locationEnabled: Boolean locationProviders: String networkCountryIso: String networkOperatorName: String notificationVolume: Int os: String osVersion: String powerConnected: Boolean powerSaveMode: Boolean ringerMode: String appVersion: String screenOn: Boolean sdkInt: Int simCountryIso: String simOperatorName: String speakerphoneOn: Boolean timeZone: String userAgent: String voiceCapable: Boolean wakeLockSupported: Boolean webViewVersion: String wifiEnabled: Boolean }"
    }
}
