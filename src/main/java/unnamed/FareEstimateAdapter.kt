/*
 * Converts the fare object between Apollo's JSON reader and writer and FareEstimate. Reading takes
 * the fields in whatever order they arrive, matched by their index in RESPONSE_NAMES, then builds
 * the model; writing emits the three fields in a fixed order.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Reads and writes [FareEstimate] (__typename, amount, currency), the original fare too. */
object FareEstimateAdapter : Adapter<FareEstimate> {
    /**
     * Order matters: selectName returns an index into this list, and the when in fromJson maps
     * each index to one field.
     */
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename", "amount", "currency")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FareEstimate {
        var typename: String? = null
        var amount: Double? = null
        var currency: String? = null
        // Fields may arrive in any order; a name not in the list, or the end of the object, makes
        // selectName return -1, which ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                2 -> currency = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A field absent from the JSON leaves its variable null and the !! throws
        // NullPointerException, so all three fields are required.
        return FareEstimate(typename!!, amount!!, currency!!)
    }

    /**
     * Writes only the name and value pairs; opening and closing the enclosing object is left to
     * the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FareEstimate) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("amount")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
        writer.name("currency")
        StringAdapter.toJson(writer, customScalarAdapters, value.currency)
    }
}

/** The adapter of [OriginalFareEstimate]: the same as [FareEstimateAdapter]. */
typealias OriginalFareEstimateAdapter = FareEstimateAdapter
