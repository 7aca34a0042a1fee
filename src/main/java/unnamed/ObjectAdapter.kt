package unnamed

/**
 * Reads and writes a [TypedValue]: its `__typename` followed by the remaining fields.
 */
object ObjectAdapter : q6<TypedValue> {
  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun i(writer: m12, customScalarAdapters: yk0, value: TypedValue) {
    writer.u("__typename")
    u6.a.i(writer, customScalarAdapters, value.typename)

    FieldsAdapter.write(writer, customScalarAdapters, value.fields)
  }

  override fun y(reader: y02, customScalarAdapters: yk0): TypedValue {

    var typename: String? = null

    while (true) {
      // Only result 0 (__typename) is stored. Any other result ends the loop.
      when (reader.r(RESPONSE_NAMES)) {
        0 -> typename = u6.a.y(reader, customScalarAdapters) as String?

        else -> break
      }
    }

    reader.s()
    val fields = FieldsAdapter.read(reader, customScalarAdapters)

    // Throws NullPointerException when no __typename was read.
    return TypedValue(typename!!, fields)
  }
}
