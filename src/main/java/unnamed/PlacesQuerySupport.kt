/*
 * Holds the GraphQL text of PlacesQuery and the adapters that write its variables and read and
 * write its response. Variables are written term first, then each coordinate only when it is
 * present. The response reader gathers the places of each "places" array into one PlaceListData.
 * writePlace writes the same field names that readPlace reads, with the location nested.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/** The GraphQL document of [PlacesQuery]. */
object PlacesQueryDocument {
    /**
     * Latitude and longitude are nullable Float variables, so a search without a location is still
     * a valid query; only term is required.
     */
    const val TEXT: String =
        "query PlacesQuery(\$term: String!, \$latitude: Float, \$longitude: Float) { places(term: \$term, " +
            "latitude: \$latitude, longitude: \$longitude) { id name region location { latitude longitude } kind } }"
}

/** Writes [PlacesQuery]'s variables. */
object PlacesQueryVariablesAdapter {
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlacesQuery) {
        writer.name("term")
        writer.value(value.term)
        // An absent coordinate is left out of the JSON entirely rather than written as null.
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

/** The response adapters of [PlacesQuery]. */
object PlacesQueryAdapters {
    val selections = object : OperationSelections("Query") {
        override val root: List<CompiledSelection> = listOf(CompiledField.Builder("places", ObjectType.Builder("Place").build()).build())
    }

    val data: Adapter<PlaceListData> = object : Adapter<PlaceListData> {
        private val names = listOf("places")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaceListData {
            val places = ArrayList<Place>()
            // selectName returns 0 while the next name is "places", and any other result ends the
            // loop. A null places value is skipped, which leaves the list empty.
            while (reader.selectName(names) == 0) {
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                    continue
                }
                // Every element of the array becomes a Place and is appended in server order.
                reader.beginArray()
                while (reader.hasNext()) places.add(readPlace(reader, customScalarAdapters))
                reader.endArray()
            }
            return PlaceListData(places)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaceListData) {
            writer.name("places")
            writer.beginArray()
            value.places.forEach { writePlace(writer, customScalarAdapters, it) }
            writer.endArray()
        }
    }

    private val placeNames = listOf("id", "name", "region", "location", "kind")
    private val locationNames = listOf("latitude", "longitude")

    /**
     * Reads one place object field by field, in any order, until selectName gives a name outside
     * placeNames or the end of the object. Fields absent from the JSON keep the defaults below.
     */
    private fun readPlace(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Place {
        var id: String? = null
        var name: String? = null
        var region: String? = null
        // Without a location field the place sits at 0.0, 0.0.
        var location = GeoPoint(0.0, 0.0)
        var kind: String? = null
        reader.beginObject()
        loop@ while (true) {
            when (reader.selectName(placeNames)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> region = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> {
                    // Each missing coordinate defaults to 0.0, so {latitude: 45.1} gives
                    // GeoPoint(45.1, 0.0).
                    var latitude = 0.0
                    var longitude = 0.0
                    reader.beginObject()
                    while (true) {
                        when (reader.selectName(locationNames)) {
                            0 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                            1 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                            else -> break
                        }
                    }
                    reader.endObject()
                    location = GeoPoint(latitude, longitude)
                }
                4 -> kind = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        reader.endObject()
        // A place whose name was never read throws here, and a missing or null kind becomes
        // "location".
        return Place(id, name!!, region, location, kind ?: "location")
    }

    /**
     * Mirrors readPlace: id and region may be written as null, the location is nested as latitude
     * and longitude, and kind is always written.
     */
    private fun writePlace(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, place: Place) {
        writer.beginObject()
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, place.id)
        writer.name("name").value(place.name)
        writer.name("region")
        NullableStringAdapter.toJson(writer, customScalarAdapters, place.region)
        writer.name("location").beginObject()
        writer.name("latitude").value(place.latitude)
        writer.name("longitude").value(place.longitude)
        writer.endObject()
        writer.name("kind").value(place.kind)
        writer.endObject()
    }
}
