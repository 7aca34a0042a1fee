/*
 * Converts a Settings object to and from JSON by handling __typename itself and passing the other
 * fields to FieldsAdapter.
 */
package unnamed

import com.apollographql.apollo3.api.StringAdapter

/**
 * Reads and writes a [Settings]: its `__typename` followed by the remaining fields.
 */
object ObjectAdapter : Adapter<Settings> {
  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Settings) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    FieldsAdapter.write(writer, customScalarAdapters, value.fields)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Settings {

    var typename: String? = null

    // The loop stops at the first key other than __typename; rewind then lets FieldsAdapter read
    // the whole object again from its start.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    reader.rewind()
    val fields = FieldsAdapter.read(reader, customScalarAdapters)

    // The non-null assertion throws when the JSON has no __typename.
    return Settings(typename!!, fields)
  }
}
