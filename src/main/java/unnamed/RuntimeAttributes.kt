/*
 * Holds the device report sent as the GraphQL input RuntimeAttributes, with every field Optional
 * so a sender can fill only what it knows. InputAdapter writes it: it lists the field values in
 * declaration order, pairs them with NAMES by position, and writes each present field under its
 * name. The type can only be written; reading it back throws.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** The device's state as the backend keeps it (GraphQL input RuntimeAttributes); absent fields are left out. */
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
    // PushRuntimeMutation wraps this adapter with obj(), so the fields are written inside a JSON
    // object.
    object InputAdapter : Adapter<RuntimeAttributes> {
        /**
         * Any attempt to parse this type fails with UnsupportedOperationException.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RuntimeAttributes =
            throw UnsupportedOperationException("input only")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RuntimeAttributes) {
            // This list must follow NAMES exactly, because zip pairs by position. appVersionCode
            // is first in both, for example; swapping two entries here would write one field's
            // value under the other's key.
            val values = with(value) { listOf(appVersionCode, backgroundDataEnabled, backgroundLocationEnabled, batteryOk, bundleId, charging, deviceBrand, deviceIdle, deviceManufacturer, deviceModel, deviceName, firebaseToken, fontScale, debugMode, googlePlayServices, hmsToken, ignoringBatteryOptimizations, interactive, language, locationEnabled, locationProviders, networkCountryIso, networkOperatorName, notificationVolume, os, osVersion, powerConnected, powerSaveMode, ringerMode, appVersion, screenOn, sdkInt, simCountryIso, simOperatorName, speakerphoneOn, timeZone, userAgent, voiceCapable, wakeLockSupported, webViewVersion, wifiEnabled) }
            // zip stops at the shorter list, so a field missing from either list is left out of
            // the JSON without any error.
            NAMES.zip(values).forEach { (name, field) ->
                if (field is Optional.Present) {
                    // Absent fields write no key at all. Present(null) writes an explicit null. So
                    // Present(true) for charging writes "charging": true, while Absent for
                    // wifiEnabled writes nothing.
                    writer.name(name)
                    // AnyAdapter chooses the JSON form from the value's runtime type; a null value
                    // goes to nullValue instead.
                    field.value?.let { AnyAdapter.toJson(writer, customScalarAdapters, it) } ?: writer.nullValue()
                }
            }
        }
    }

    companion object {
        /**
         * Splitting on single spaces gives one name per field in declaration order. The names are
         * written as they are, so they must equal the input's GraphQL field names.
         */
        val NAMES = "appVersionCode backgroundDataEnabled backgroundLocationEnabled batteryOk bundleId charging deviceBrand deviceIdle deviceManufacturer deviceModel deviceName firebaseToken fontScale debugMode googlePlayServices hmsToken ignoringBatteryOptimizations interactive language locationEnabled locationProviders networkCountryIso networkOperatorName notificationVolume os osVersion powerConnected powerSaveMode ringerMode appVersion screenOn sdkInt simCountryIso simOperatorName speakerphoneOn timeZone userAgent voiceCapable wakeLockSupported webViewVersion wifiEnabled".split(" ")
    }
}
