/*
 * Defines the backend settings fragment, reads and writes it from Apollo JSON, fetches it with the
 * Settings query and keeps the latest copy in SettingsStore. FieldsAdapter turns the fragment's
 * JSON fields into a SettingsFragment by name position, filling the feature flags and passenger
 * counts with constructor defaults when they are missing. SettingsStore.requestSettings runs the
 * query and stores the result through update, which notifies listeners. The settings property
 * derives MapSettings from whatever was stored last.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import io.reactivex.Single

/** The fields of the backend's settings (fragment SettingsFragment on Settings). */
data class SettingsFragment(
    val apiHost: String? = null,
    val wsHost: String? = null,
    val upgradeRecommended: Boolean? = null,
    val upgradeRequired: Boolean? = null,
    val dispatchingPhone: String? = null,
    val driverReferralUrl: String? = null,
    val passengerReferralUrl: String? = null,
    val stripeKey: String? = null,
    val logdnaKey: String? = null,
    val bounds: MapBounds? = null,
    val taxiEnabled: Boolean? = true,
    val deliveryEnabled: Boolean? = false,
    val shoppingEnabled: Boolean? = false,
    val modeSelectionEnabled: Boolean? = false,
    val defaultPassengerCount: Int? = 1,
    val minPassengers: Int? = 1,
    val maxPassengers: Int? = 4,
) {
    companion object {
        /**
         * The field order here matches RESPONSE_NAMES. SettingsQuery.DOCUMENT appends this text so
         * the fragment spread resolves within one document.
         */
        const val FRAGMENT = "fragment SettingsFragment on Settings { apiHost wsHost upgradeRecommended " +
            "upgradeRequired dispatchingPhone driverReferralUrl passengerReferralUrl stripeKey logdnaKey " +
            "bounds { north west south east } taxiEnabled deliveryEnabled shoppingEnabled modeSelectionEnabled " +
            "defaultPassengerCount minPassengers maxPassengers }"
    }
}

val Settings.typename: String get() = __typename

val Settings.fields: SettingsFragment get() = settingsFragment

/**
 * These accessors read the fragment held by Settings and return its nullable values unchanged,
 * without the defaults that SettingsStore.settings applies.
 */
fun Settings.apiHost(): String? = settingsFragment.apiHost

fun Settings.wsHost(): String? = settingsFragment.wsHost

fun Settings.upgradeRecommended(): Boolean? = settingsFragment.upgradeRecommended

fun Settings.upgradeRequired(): Boolean? = settingsFragment.upgradeRequired

fun Settings.dispatchingPhone(): String? = settingsFragment.dispatchingPhone

fun Settings.driverReferralUrl(): String? = settingsFragment.driverReferralUrl

fun Settings.passengerReferralUrl(): String? = settingsFragment.passengerReferralUrl

fun Settings.stripeKey(): String? = settingsFragment.stripeKey

fun Settings.logdnaKey(): String? = settingsFragment.logdnaKey

fun Settings.bounds(): MapBounds? = settingsFragment.bounds

/** Reads and writes the fields of [SettingsFragment] (the settings' fields after `__typename`). */
object FieldsAdapter {
    /**
     * A name's position is its slot in read's values array, its constructor argument position and
     * its place in write's list; reordering one breaks the others.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "apiHost", "wsHost", "upgradeRecommended", "upgradeRequired", "dispatchingPhone", "driverReferralUrl",
        "passengerReferralUrl", "stripeKey", "logdnaKey", "bounds", "taxiEnabled", "deliveryEnabled",
        "shoppingEnabled", "modeSelectionEnabled", "defaultPassengerCount", "minPassengers", "maxPassengers"
    )

    private val BOUNDS_NAMES: List<String> = listOf("north", "west", "south", "east")

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SettingsFragment {
        // One slot per field; a field missing from the JSON keeps null.
        val values = arrayOfNulls<Any>(RESPONSE_NAMES.size)
        while (true) {
            // selectName returns the matched position, or -1, which ends the object's fields.
            val index = reader.selectName(RESPONSE_NAMES)
            when (index) {
                -1 -> break
                in 0..1, 4, in 5..8 -> values[index] = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Positions 0, 1 and 4 to 8 are strings; 2, 3 and 10 to 13 are booleans; 9 is the
                // bounds object; 14 to 16 are ints. For example, minPassengers at 15 falls to the
                // else branch.
                2, 3, in 10..13 -> values[index] = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                9 -> values[index] = readBounds(reader, customScalarAdapters)
                else -> values[index] = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            }
        }
        // A default SettingsFragment supplies fallbacks only for positions 10 to 16: taxi true;
        // delivery, shopping and mode selection false; passenger count 1, minimum 1, maximum 4.
        // Positions 0 to 9 stay null.
        val defaults = SettingsFragment()
        // Example: a null or absent maxPassengers leaves values[16] null, so the fragment gets 4.
        return SettingsFragment(
            values[0] as String?, values[1] as String?, values[2] as Boolean?, values[3] as Boolean?,
            values[4] as String?, values[5] as String?, values[6] as String?, values[7] as String?,
            values[8] as String?, values[9] as MapBounds?,
            values[10] as Boolean? ?: defaults.taxiEnabled, values[11] as Boolean? ?: defaults.deliveryEnabled,
            values[12] as Boolean? ?: defaults.shoppingEnabled, values[13] as Boolean? ?: defaults.modeSelectionEnabled,
            values[14] as Int? ?: defaults.defaultPassengerCount, values[15] as Int? ?: defaults.minPassengers,
            values[16] as Int? ?: defaults.maxPassengers
        )
    }

    private fun readBounds(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MapBounds? {
        // A null bounds value is skipped so the reader moves past it.
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            return null
        }
        // Sides the JSON leaves out or sets to null stay 0.0. Indices follow BOUNDS_NAMES (north,
        // west, south, east), which is also the order passed to MapBounds.
        val sides = DoubleArray(4)
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(BOUNDS_NAMES)
            if (index == -1) break
            sides[index] = NullableDoubleAdapter.fromJson(reader, customScalarAdapters) ?: 0.0
        }
        reader.endObject()
        return MapBounds(sides[0], sides[1], sides[2], sides[3])
    }

    /**
     * Writes every field in RESPONSE_NAMES order, nulls included, from a list that must line up
     * with those names.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SettingsFragment) {
        val values = listOf(
            value.apiHost, value.wsHost, value.upgradeRecommended, value.upgradeRequired, value.dispatchingPhone,
            value.driverReferralUrl, value.passengerReferralUrl, value.stripeKey, value.logdnaKey, value.bounds,
            value.taxiEnabled, value.deliveryEnabled, value.shoppingEnabled, value.modeSelectionEnabled,
            value.defaultPassengerCount, value.minPassengers, value.maxPassengers
        )
        RESPONSE_NAMES.forEachIndexed { index, name ->
            writer.name(name)
            // Each value is written by its runtime type, and a bounds object becomes a nested
            // object with its four sides.
            when (val field = values[index]) {
                null -> writer.nullValue()
                is String -> writer.value(field)
                is Boolean -> writer.value(field)
                is Int -> writer.value(field)
                is MapBounds -> {
                    writer.beginObject()
                    writer.name("north").value(field.north)
                    writer.name("west").value(field.west)
                    writer.name("south").value(field.south)
                    writer.name("east").value(field.east)
                    writer.endObject()
                }
            }
        }
    }
}

/** The backend's settings for the passenger's company (read with [ObjectAdapter]). */
class SettingsQuery : Query<SettingsQuery.Data> {

    data class Data(val settings: Settings?) : Query.Data

    override fun id(): String = OPERATION_NAME

    override fun name(): String = OPERATION_NAME

    override fun document(): String = DOCUMENT

    /**
     * The query declares no variables, so nothing is written.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    override fun rootField(): CompiledField = JsonDataAdapter.rootField("Query")

    /**
     * All instances compare equal and share the name's hash, which keeps equals and hashCode
     * consistent.
     */
    override fun equals(other: Any?): Boolean = other is SettingsQuery

    override fun hashCode(): Int = OPERATION_NAME.hashCode()

    private object DataAdapter : Adapter<Data> {
        private val NAMES = listOf("settings")

        // Reads settings while the next name matches. obj(true) buffers the object so the typename
        // and fragment fields can be read from it in any order.
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var settings: Settings? = null
            while (reader.selectName(NAMES) == 0) {
                settings = ObjectAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
            }
            return Data(settings)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("settings")
            ObjectAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.settings)
        }
    }

    companion object {
        const val OPERATION_NAME = "Settings"
        const val DOCUMENT = "query Settings { settings { __typename ...SettingsFragment } } " + SettingsFragment.FRAGMENT
    }
}

/** The backend's settings: the last received and what they allow the map; changes go to the listeners. */
class SettingsStore {
    val logger = Logger("SettingsStore")

    /**
     * Volatile so a value set by update on one thread is seen by readers on others. It holds a
     * default Settings until the first update.
     */
    @Volatile
    var current: Settings = Settings()
        private set

    /**
     * Starts with one SettingsChangeLogger; update notifies the listeners in list order.
     */
    private val listeners: MutableList<SettingsListener> = mutableListOf(SettingsChangeLogger("SettingsChangeLogger"))

    /**
     * Derived anew on each read from current, so it reflects the last update. Each missing field
     * falls back to a default MapSettings, except dispatchingPhone, which passes through as is.
     */
    val settings: MapSettings
        get() {
            val fields = current.settingsFragment
            val defaults = MapSettings()
            return MapSettings(
                fields.taxiEnabled ?: defaults.isTaxiEnabled,
                fields.deliveryEnabled ?: defaults.isDeliveryEnabled,
                fields.shoppingEnabled ?: defaults.isShoppingEnabled,
                fields.modeSelectionEnabled ?: defaults.isModeSelectionEnabled,
                fields.defaultPassengerCount ?: defaults.defaultPassengerCount,
                fields.minPassengers ?: defaults.minPassengerCount,
                fields.maxPassengers ?: defaults.maxPassengerCount,
                fields.upgradeRequired ?: defaults.isUpgradeRequired,
                fields.dispatchingPhone
            )
        }

    /**
     * current is set before the listeners run, so a listener reading the store sees the new value.
     */
    fun update(value: Settings) {
        current = value
        listeners.forEach { it.logSettingsChange(value) }
    }

    /**
     * Logs and takes the start time when called. The response is unwrapped under the settings key
     * with that time. A null data or settings fails the Single with NoSuchElementException, and
     * only a success reaches update.
     */
    fun requestSettings(): Single<Settings> {
        logger.debug("requestSettings")
        val startTime = now()
        return rxCall(ApolloClientRegistry.getClient(null).query(SettingsQuery()))
            .flatMap { response -> unwrapResponse(response, "settings", startTime) }
            .map { response -> response.data?.settings ?: throw NoSuchElementException("no settings") }
            .doOnSuccess { update(it) }
    }
}
