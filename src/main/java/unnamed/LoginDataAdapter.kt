package unnamed

/**
 * Converts a login response between JSON and LoginResponse, with token as a nullable string and
 * user and settings as nullable objects handled by their own adapters.
 */
public object LoginDataAdapter : Adapter<LoginResponse> {

    /**
     * Each key's index here is its branch number in fromJson, so this order must stay in step with
     * the when.
     */
    @JvmField
    public val RESPONSE_KEYS: List<String> =
        ListFactory.of(
            arrayOf(
                "token",
                "user",
                "settings",
            ),
        )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginResponse {
        var token: String? = null
        var user: LoginUser? = null
        var settings: LoginSettings? = null
        while (true) {
            // Keys may come in any order; a key that never appears leaves its field null, and any
            // result other than 0, 1 or 2 ends the loop.
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> token = ObjectAdapters.STRING.fromJson(reader, customScalarAdapters) as String?
                1 -> user = ObjectAdapters.obj(
                    LoginUserAdapter.INSTANCE,
                    true,
                ).let { ObjectAdapters.nullable(it) }.fromJson(reader, customScalarAdapters) as LoginUser?
                2 -> settings = ObjectAdapters.obj(
                    LoginSettingsAdapter.INSTANCE,
                    true,
                ).let { ObjectAdapters.nullable(it) }.fromJson(reader, customScalarAdapters) as LoginSettings?
                else -> break
            }
        }
        return LoginResponse(token, user, settings)
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoginResponse,
    ) {
        // All three names are always written, in this fixed order, whatever the values.
        writer.name("token")
        ObjectAdapters.nullableString.toJson(writer, customScalarAdapters, value.token)
        writer.name("user")
        ObjectAdapters.obj(
            LoginUserAdapter.INSTANCE,
            true,
        ).let { ObjectAdapters.nullable(it) }.toJson(writer, customScalarAdapters, value.user)
        writer.name("settings")
        ObjectAdapters.obj(
            LoginSettingsAdapter.INSTANCE,
            true,
        ).let { ObjectAdapters.nullable(it) }.toJson(writer, customScalarAdapters, value.settings)
    }
}
