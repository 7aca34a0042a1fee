/*
 * Converts the settings JSON object to LoginSettings and back. Both fields are nullable, so a
 * missing or null field gives null rather than an error. The constructor is private, so the shared
 * INSTANCE is the only adapter.
 */
package unnamed

import com.apollographql.apollo3.api.NullableStringAdapter

/** Reads and writes the login's settings: `{ phoneNumber websiteUrl }`. */
class LoginSettingsAdapter private constructor() : Adapter<LoginSettings> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginSettings {
        var phoneNumber: String? = null
        var websiteUrl: String? = null
        while (true) {
            // The index is the name's position in RESPONSE_NAMES, and any other result ends the
            // loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> phoneNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> websiteUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return LoginSettings(phoneNumber, websiteUrl)
    }

    /**
     * Always writes both names, with JSON null for absent values.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginSettings) {
        writer.name("phoneNumber")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
        writer.name("websiteUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.websiteUrl)
    }

    companion object {
        /**
         * The order must match the when cases in fromJson.
         */
        val RESPONSE_NAMES = listOf("phoneNumber", "websiteUrl")

        @JvmField
        val INSTANCE = LoginSettingsAdapter()
    }
}
