package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** The backend's settings for the passenger's company (read with [ObjectAdapter]). */
class SettingsQuery : Query<SettingsQuery.Data> {

    data class Data(val settings: Settings?) : Query.Data

    override fun id(): String = OPERATION_NAME

    override fun name(): String = OPERATION_NAME

    override fun document(): String = DOCUMENT

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    override fun rootField(): CompiledField = JsonDataAdapter.rootField("Query")

    override fun equals(other: Any?): Boolean = other is SettingsQuery

    override fun hashCode(): Int = OPERATION_NAME.hashCode()

    private object DataAdapter : Adapter<Data> {
        private val NAMES = listOf("settings")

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
