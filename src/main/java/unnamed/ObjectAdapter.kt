package unnamed

import com.apollographql.apollo3.api.StringAdapter

/**
 * Reads and writes a [TypedValue]: its `__typename` followed by the remaining fields.
 */
object ObjectAdapter : q6<TypedValue> {
  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun toJson(writer: m12, customScalarAdapters: yk0, value: TypedValue) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    FieldsAdapter.write(writer, customScalarAdapters, value.fields)
  }

  override fun fromJson(reader: y02, customScalarAdapters: yk0): TypedValue {

    var typename: String? = null

    while (true) {
      // Only result 0 (__typename) is stored. Any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    reader.rewind()
    val fields = FieldsAdapter.read(reader, customScalarAdapters)

    // Throws NullPointerException when no __typename was read.
    return TypedValue(typename!!, fields)
  }
}
