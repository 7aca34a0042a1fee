/*
 * Reads a payment method by consuming __typename first, then rewinding the reader so NestedAdapter
 * parses the whole object from the start. Writing emits __typename followed by the nested
 * fragment's fields.
 */
package unnamed

object PaymentMethodAdapter : Adapter<Any?> {
  val RESPONSE_NAMES: List<String> = ResponseFieldNames.listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TypenameHolder {
    var typename: String? = null
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      typename = ObjectAdapters.string.fromJson(reader, customScalarAdapters) as String
    }
    reader.rewind()
    val fragment = NestedAdapter.fromJson(reader, customScalarAdapters)
    // A response in which no __typename was read fails here with a NullPointerException.
    return TypenameHolder(typename!!, fragment)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Any?
  ) {
    val holder = value as TypenameHolder
    writer.name("__typename")
    ObjectAdapters.string.toJson(writer, customScalarAdapters, holder.__typename)
    NestedAdapter.toJson(writer, customScalarAdapters, holder.paymentMethodFragment)
  }
}
