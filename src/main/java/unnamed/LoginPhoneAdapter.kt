/*
 * Reads and writes the response data object, whose only field is a nullable "loginPhone" handled
 * by LoginPhoneFieldAdapter.
 */
package unnamed

public object LoginPhoneAdapter : Adapter<LoginPhoneData> {
  public val RESPONSE_NAMES: List<String> = listOf("loginPhone")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginPhoneData {
    var loginPhone: LoginPhone? = null

    while (true) {
      // Index 0 means loginPhone; any other result ends the loop, so when the field is absent the
      // object holds null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> loginPhone = ResponseAdapters.nullable(ResponseAdapters.obj(LoginPhoneFieldAdapter, false)).fromJson(reader, customScalarAdapters) as LoginPhone?
        else -> break
      }
    }

    return LoginPhoneData(loginPhone)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoginPhoneData
  ) {
    writer.name("loginPhone")
    ResponseAdapters.nullable(ResponseAdapters.obj(LoginPhoneFieldAdapter, false)).toJson(writer, customScalarAdapters, value.loginPhone)
  }
}
