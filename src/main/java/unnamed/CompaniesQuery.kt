/*
 * Runs the Companies GraphQL query for one point and turns the JSON response into CompanyFragment
 * values. The query class supplies the operation's id, text, name and variables. adapter() hands
 * Data reading to DataAdapter, which reads the companies array through CompanyAdapter, and
 * CompanyAdapter passes bounds and center objects to BoundsAdapter and CenterAdapter. Each toJson
 * writes the same fields back in a fixed order. Missing fields fall back to defaults instead of
 * failing: an empty list, null strings, zero coordinates and the type name "Bounds".
 */
package unnamed

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** The companies that serve the place at [latitude], [longitude]. */
data class CompaniesQuery(val latitude: Double, val longitude: Double) : Query<CompaniesQuery.Data> {

    /**
     * Holds the companies in response order. An absent companies field becomes an empty list,
     * never null.
     */
    data class Data(val companies: List<CompanyFragment>) : Query.Data

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Writes the two variables under the names the document declares, $latitude and $longitude, so
     * renaming either side breaks the binding.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("latitude").value(latitude)
        writer.name("longitude").value(longitude)
    }

    /**
     * obj() wraps DataAdapter so the enclosing JSON object is opened and closed around its field
     * loop.
     */
    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    override fun rootField(): CompiledField = JsonDataAdapter.rootField("Query")

    private object DataAdapter : Adapter<Data> {
        // Reads fields until selectName returns an index not in the when branches. A repeated
        // companies field overwrites the earlier value.
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var companies: List<CompanyFragment>? = null
            while (true) {
                when (reader.selectName(listOf("companies"))) {
                    // Each array element is an object read by CompanyAdapter; list() handles the
                    // array around them.
                    0 -> companies = CompanyAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(companies ?: emptyList())
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("companies")
            CompanyAdapter.obj().list().toJson(writer, customScalarAdapters, value.companies)
        }
    }

    private object CompanyAdapter : Adapter<CompanyFragment> {
        /**
         * A field's position in this list picks its when branch below, so the order here and the
         * branch numbers must stay aligned.
         */
        private val names = listOf("id", "name", "cityName", "locale", "websiteUrl", "bounds", "center")

        /**
         * Every field may be null or absent. For example, a company with only id and name gives a
         * fragment whose other five values are null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompanyFragment {
            var id: String? = null
            var name: String? = null
            var cityName: String? = null
            var locale: String? = null
            var websiteUrl: String? = null
            var bounds: Bounds2? = null
            var center: CompanyCenter? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> cityName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> locale = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> websiteUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() lets bounds and center be JSON null, leaving the value null
                    // without calling the nested adapter.
                    5 -> bounds = BoundsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    6 -> center = CenterAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return CompanyFragment(id, name, cityName, locale, websiteUrl, bounds, center)
        }

        /**
         * Writes all seven fields, nulls included, in the same order as names.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompanyFragment) {
            writer.name("id")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("cityName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.cityName)
            writer.name("locale")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.locale)
            writer.name("websiteUrl")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.websiteUrl)
            writer.name("bounds")
            BoundsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.bounds)
            writer.name("center")
            CenterAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.center)
        }
    }

    private object BoundsAdapter : Adapter<Bounds2> {
        /**
         * The four coordinate names sit at positions 1 to 4, so they may arrive in any order and
         * still land by position.
         */
        private val names = listOf("__typename", "north", "west", "south", "east")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Bounds2 {
            var typename: String? = null
            val values = DoubleArray(4)
            while (true) {
                when (val index = reader.selectName(names)) {
                    0 -> typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Index minus one picks the slot: north 1 goes to values[0], west 2 to
                    // values[1], south 3 to values[2] and east 4 to values[3]. A null coordinate
                    // becomes 0.0.
                    1, 2, 3, 4 -> values[index - 1] = NullableDoubleAdapter.fromJson(reader, customScalarAdapters) ?: 0.0
                    else -> break
                }
            }
            // A missing __typename defaults to "Bounds", and missing coordinates keep the
            // DoubleArray's initial 0.0.
            return Bounds2(typename ?: "Bounds", BoundsFragment(values[0], values[1], values[2], values[3]))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Bounds2) {
            writer.name("__typename").value(value.__typename)
            writer.name("north").value(value.boundsFragment.north)
            writer.name("west").value(value.boundsFragment.west)
            writer.name("south").value(value.boundsFragment.south)
            writer.name("east").value(value.boundsFragment.east)
        }
    }

    private object CenterAdapter : Adapter<CompanyCenter> {
        private val names = listOf("latitude", "longitude")

        /**
         * Uses the non-null DoubleAdapter. An absent coordinate keeps its 0.0 start, so
         * {"latitude": 5.5} gives CompanyCenter(5.5, 0.0).
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompanyCenter {
            var latitude = 0.0
            var longitude = 0.0
            while (true) {
                when (reader.selectName(names)) {
                    0 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return CompanyCenter(latitude, longitude)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompanyCenter) {
            writer.name("latitude").value(value.latitude)
            writer.name("longitude").value(value.longitude)
        }
    }

    companion object {
        const val OPERATION_NAME = "Companies"

        /**
         * Its variables and selected fields must match serializeVariables and the adapters' names
         * lists.
         */
        const val OPERATION_DOCUMENT =
            "query Companies(\$latitude: Float!, \$longitude: Float!) { companies(latitude: \$latitude, longitude: \$longitude) " +
                "{ id name cityName locale websiteUrl bounds { __typename north west south east } center { latitude longitude } } }"

        /**
         * Computed from OPERATION_DOCUMENT when the companion initializes, so any edit of the
         * document text changes what the id is computed from.
         */
        val OPERATION_ID = GraphQlUtils.operationId(OPERATION_DOCUMENT)
    }
}
