package unnamed

abstract class RideOptionAdapter : q6<RideOption> {
    companion object {
        /**
         * The order of these names fixes the indices matched in fromJson.
         */
        @JvmField
        val RESPONSE_NAMES: List<String> = m50.g("id", "name", "fixFare", "fareEstimate", "originalFareEstimate", "pickupDurationEstimate")

        @JvmStatic
        fun fromJson(reader: y02, customScalarAdapters: yk0): RideOption {
            var id: String? = null
            var name: String? = null
            var fixFare: Boolean? = null
            var fareEstimate: FareEstimate? = null
            var originalFareEstimate: OriginalFareEstimate? = null
            var pickupDurationEstimate: Int? = null
            while(true){
                // The index refers to RESPONSE_NAMES; any value outside 0..5 ends reading.
                when(reader.r(RESPONSE_NAMES)){
                    0 -> id = u6.a.y(reader, customScalarAdapters)
                    1 -> name = u6.a.y(reader, customScalarAdapters)
                    2 -> fixFare = u6.d.y(reader, customScalarAdapters)
                    3 -> fareEstimate = u6.b(u6.c(FareEstimateAdapter, true)).y(reader, customScalarAdapters)
                    4 -> originalFareEstimate = u6.b(u6.c(OriginalFareEstimateAdapter, true)).y(reader, customScalarAdapters)
                    5 -> pickupDurationEstimate = u6.h.y(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing id, name or fixFare throws through !!; the other three may stay null.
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
        fun toJson(writer: m12, customScalarAdapters: yk0, value: RideOption){
            // Writes all six fields in RESPONSE_NAMES order, each name followed by its value.
            writer.u("id")
            u6.a.i(writer, customScalarAdapters, value.id)
            writer.u("name")
            u6.a.i(writer, customScalarAdapters, value.name)
            writer.u("fixFare")
            u6.d.i(writer, customScalarAdapters, value.fixFare)
            writer.u("fareEstimate")
            u6.b(u6.c(FareEstimateAdapter, true)).i(writer, customScalarAdapters, value.fareEstimate)
            writer.u("originalFareEstimate")
            u6.b(u6.c(OriginalFareEstimateAdapter, true)).i(writer, customScalarAdapters, value.originalFareEstimate)
            writer.u("pickupDurationEstimate")
            u6.h.i(writer, customScalarAdapters, value.pickupDurationEstimate)
        }
    }
}
