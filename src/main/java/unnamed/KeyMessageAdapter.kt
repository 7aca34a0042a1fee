/*
 * Converts a key/message pair to and from JSON, writing both fields as strings and reading them
 * back by field name.
 */
package unnamed

object KeyMessageAdapter : Adapter<Any> {
    val KEYS: List<String> = ListFactory.listOf(arrayOf("key", "message"))

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) {
        val keyMessage = value as KeyMessage
        writer.name("key")
        ObjectAdapters.stringAdapter.toJson(writer, customScalarAdapters, keyMessage.key)
        writer.name("message")
        ObjectAdapters.stringAdapter.toJson(writer, customScalarAdapters, keyMessage.message)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
        var key: String? = null
        var message: String? = null
        while (true) {
            // Index 0 reads key and 1 reads message; any other result ends the object, and
            // building it then throws a NullPointerException if either field never appeared.
            val selected = reader.selectName(KEYS)
            if (selected == 0) {
                key = ObjectAdapters.stringAdapter.fromJson(reader, customScalarAdapters)
            } else if (selected != 1) {
                return KeyMessage(key!!, message!!)
            } else {
                message = ObjectAdapters.stringAdapter.fromJson(reader, customScalarAdapters)
            }
        }
    }
}
