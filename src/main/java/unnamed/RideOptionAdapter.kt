/*
 * Converts a RideOption to and from a streaming JSON reader and writer, one field at a time.
 * fromJson matches each key against RESPONSE_NAMES and hands its value to a scalar adapter or a
 * nested object adapter. toJson writes the same six keys in the same order.
 */
package unnamed

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

abstract class RideOptionAdapter : Adapter<RideOption> {
    companion object {
        /**
         * The position of each name is the index that fromJson's when branches on, so reordering
         * this list changes which field each key fills.
         */
        @JvmField
        val RESPONSE_NAMES: List<String> = listOf("id", "name", "fixFare", "fareEstimate", "originalFareEstimate", "pickupDurationEstimate")

        @JvmStatic
        fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RideOption {
            // Every field starts as null, so a key that never appears stays null.
            var id: String? = null
            var name: String? = null
            var fixFare: Boolean? = null
            var fareEstimate: FareEstimate? = null
            var originalFareEstimate: OriginalFareEstimate? = null
            var pickupDurationEstimate: Int? = null
            while(true){
                // selectName gives the position of the next key in RESPONSE_NAMES; "fixFare", for
                // example, gives 2. Any result without a branch ends the loop.
                when(reader.selectName(RESPONSE_NAMES)){
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> fixFare = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // The nullable wrapper lets a JSON null here produce a null fareEstimate
                    // instead of failing.
                    3 -> fareEstimate = FareEstimateAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    4 -> originalFareEstimate = OriginalFareEstimateAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    5 -> pickupDurationEstimate = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // id, name and fixFare are required, so a missing key throws a NullPointerException at
            // the !! operator.
            return RideOption(
                id!!,
                name!!,
                fixFare!!,
                fareEstimate,
                originalFareEstimate,
                pickupDurationEstimate,
            )
        }

        @JvmStatic
        fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RideOption){
            // Only the members are written here; opening and closing the enclosing object is left
            // to the caller.
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("fixFare")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.fixFare)
            writer.name("fareEstimate")
            FareEstimateAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.fareEstimate)
            writer.name("originalFareEstimate")
            OriginalFareEstimateAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.originalFareEstimate)
            writer.name("pickupDurationEstimate")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.pickupDurationEstimate)
        }
    }
}
