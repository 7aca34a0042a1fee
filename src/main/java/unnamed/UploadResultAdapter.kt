/*
 * Converts an upload result to and from JSON field by field. Reading loops over the four known
 * names in any order and stops once selectName returns an index outside 0..3, so fields it never
 * saw stay null. Writing always emits all four fields, nulls included.
 */
package unnamed

object UploadResultAdapter : Adapter<Any?> {
  val RESPONSE_NAMES: List<String> = ListFactory.listOf("id", "uploadUrl", "publicUrl",
      "error")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    var id: String? = null
    var uploadUrl: String? = null
    var publicUrl: String? = null
    var error: String? = null
    loop@ while (true) {
      // A name that repeats overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = ObjectAdapters.nullableString.fromJson(reader, customScalarAdapters) as String?
        1 -> uploadUrl = ObjectAdapters.nullableString.fromJson(reader, customScalarAdapters) as String?
        2 -> publicUrl = ObjectAdapters.nullableString.fromJson(reader, customScalarAdapters) as String?
        3 -> error = ObjectAdapters.nullableString.fromJson(reader, customScalarAdapters) as String?
        else -> break@loop
      }
    }
    // No field is required, so a read that matches no name yields a result with all four values
    // null.
    return UploadResult(
        id = id,
        uploadUrl = uploadUrl,
        publicUrl = publicUrl,
        error = error
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Any?
  ) {
    val result = value as UploadResult
    writer.name("id")
    ObjectAdapters.nullableString.toJson(writer, customScalarAdapters, result.id)
    writer.name("uploadUrl")
    ObjectAdapters.nullableString.toJson(writer, customScalarAdapters, result.uploadUrl)
    writer.name("publicUrl")
    ObjectAdapters.nullableString.toJson(writer, customScalarAdapters, result.publicUrl)
    writer.name("error")
    ObjectAdapters.nullableString.toJson(writer, customScalarAdapters, result.error)
  }
}
