package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Reads and writes the fields of [SettingsFragment] (the settings' fields after `__typename`). */
object FieldsAdapter {
    val RESPONSE_NAMES: List<String> = listOf(
        "apiHost", "wsHost", "upgradeRecommended", "upgradeRequired", "dispatchingPhone", "driverReferralUrl",
        "passengerReferralUrl", "stripeKey", "logdnaKey", "bounds", "taxiEnabled", "deliveryEnabled",
        "shoppingEnabled", "modeSelectionEnabled", "defaultPassengerCount", "minPassengers", "maxPassengers"
    )

    private val BOUNDS_NAMES: List<String> = listOf("north", "west", "south", "east")

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SettingsFragment {
        val values = arrayOfNulls<Any>(RESPONSE_NAMES.size)
        while (true) {
            val index = reader.selectName(RESPONSE_NAMES)
            when (index) {
                -1 -> break
                in 0..1, 4, in 5..8 -> values[index] = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2, 3, in 10..13 -> values[index] = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                9 -> values[index] = readBounds(reader, customScalarAdapters)
                else -> values[index] = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            }
        }
        val defaults = SettingsFragment()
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
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            return null
        }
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

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SettingsFragment) {
        val values = listOf(
            value.apiHost, value.wsHost, value.upgradeRecommended, value.upgradeRequired, value.dispatchingPhone,
            value.driverReferralUrl, value.passengerReferralUrl, value.stripeKey, value.logdnaKey, value.bounds,
            value.taxiEnabled, value.deliveryEnabled, value.shoppingEnabled, value.modeSelectionEnabled,
            value.defaultPassengerCount, value.minPassengers, value.maxPassengers
        )
        RESPONSE_NAMES.forEachIndexed { index, name ->
            writer.name(name)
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
