/*
 * Reads and writes response data holding a single nullable orderUpdate object, whose contents
 * OrderDataAdapter handles.
 */
package unnamed

object OrderUpdateAdapter : Adapter<OrderUpdateData> {
  val RESPONSE_NAMES: List<String> = ResponseFieldNames.listOf("orderUpdate")

  override fun toJson(
    writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderUpdateData) {
    writer.name("orderUpdate")
    ObjectAdapters.nullable(ObjectAdapters.obj(OrderDataAdapter, false)).toJson(writer,
        customScalarAdapters, value.orderUpdate)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OrderUpdateData {
    var orderUpdate: OrderUpdate? = null

    // selectName yields 0 for orderUpdate, and any other result ends the loop. If the field never
    // comes, orderUpdate stays null, and if it repeats, the last one wins.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> orderUpdate =
            ObjectAdapters.nullable(ObjectAdapters.obj(OrderDataAdapter, false)).fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }
    return OrderUpdateData(orderUpdate)
  }
}
