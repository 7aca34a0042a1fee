/*
 * Converts the loginPhone JSON object to LoginPhone and back, field by field, using the positions
 * in RESPONSE_NAMES.
 */
package unnamed

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter

/** Reads and writes the loginPhone object: `{ deviceCode userCodeLength }`. */
object LoginPhoneFieldAdapter : Adapter<LoginPhone> {
    /**
     * The position of each name here is the case number in fromJson's when, so reordering one
     * means reordering the other.
     */
    val RESPONSE_NAMES: List<String> = listOf("deviceCode", "userCodeLength")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginPhone {
        var deviceCode: String? = null
        var userCodeLength: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> deviceCode = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> userCodeLength = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required. A response missing either one throws IllegalStateException
        // instead of building a LoginPhone.
        return LoginPhone(
            deviceCode ?: throw IllegalStateException("missing field deviceCode"),
            userCodeLength ?: throw IllegalStateException("missing field userCodeLength"),
        )
    }

    /**
     * Writes both fields under the same names that fromJson reads.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginPhone) {
        writer.name("deviceCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.deviceCode)
        writer.name("userCodeLength")
        IntAdapter.toJson(writer, customScalarAdapters, value.userCodeLength)
    }
}
