package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/** Writes [PlacesQuery]'s variables: the term, and the point to search around when given. */
object PlacesQueryVariablesAdapter {
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlacesQuery) {
        writer.name("term")
        writer.value(value.term)
        if (value.latitude is Optional.Present) {
            writer.name("latitude")
            DoubleAdapter.present().toJson(writer, customScalarAdapters, value.latitude)
        }
        if (value.longitude is Optional.Present) {
            writer.name("longitude")
            DoubleAdapter.present().toJson(writer, customScalarAdapters, value.longitude)
        }
    }
}
