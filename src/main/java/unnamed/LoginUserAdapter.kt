/*
 * Converts the user JSON object, including its nested paymentMethod, to LoginUser and back.
 * fromJson accepts the fields in any order, matching each by its position in RESPONSE_NAMES and
 * leaving absent ones null. It builds the user once the loop ends. toJson writes every field in
 * list order, nulls included. The nested PaymentMethodAdapter works the same way, wrapped by
 * obj().nullable() so that a null object stays null.
 */
package unnamed

import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** Reads and writes the login's user: `{ id name phone extraInfo featureEnabled upgradeAvailable paymentMethod { type cardId title } }`. */
class LoginUserAdapter private constructor() : Adapter<LoginUser> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginUser {
        var id: String? = null
        var name: String? = null
        var phone: String? = null
        var extraInfo: String? = null
        var featureEnabled: Boolean? = null
        var upgradeAvailable: Boolean? = null
        var paymentMethod: PaymentMethod? = null
        while (true) {
            // Each case number is the name's position in RESPONSE_NAMES, so the two must stay in
            // step. Any other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> extraInfo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> featureEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                5 -> upgradeAvailable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                // obj() reads the nested object's braces around PaymentMethodAdapter, and
                // nullable() turns a JSON null into a null paymentMethod.
                6 -> paymentMethod = PaymentMethodAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Fields that never appeared in the JSON are passed as null.
        return LoginUser(id, name, phone, extraInfo, featureEnabled, upgradeAvailable, paymentMethod)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginUser) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("phone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
        writer.name("extraInfo")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.extraInfo)
        writer.name("featureEnabled")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.featureEnabled)
        writer.name("upgradeAvailable")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.upgradeAvailable)
        writer.name("paymentMethod")
        // The same obj().nullable() wrapper as in fromJson, so a null paymentMethod is written as
        // a JSON null.
        PaymentMethodAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.paymentMethod)
    }

    private object PaymentMethodAdapter : Adapter<PaymentMethod> {
        /**
         * The position of each name is the case number in the when below.
         */
        private val names = listOf("type", "cardId", "title")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentMethod {
            var type: String? = null
            var cardId: String? = null
            var title: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> cardId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing or null type becomes PaymentMethod.TYPE_NONE, while cardId and title may
            // stay null.
            return PaymentMethod(type ?: PaymentMethod.TYPE_NONE, cardId, title)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentMethod) {
            // type is written directly with value(), not through NullableStringAdapter like the
            // other two fields.
            writer.name("type").value(value.type)
            writer.name("cardId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardId)
            writer.name("title")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        }
    }

    companion object {
        /**
         * The order must match the when cases in fromJson, and toJson writes the fields in this
         * same order.
         */
        val RESPONSE_NAMES = listOf("id", "name", "phone", "extraInfo", "featureEnabled", "upgradeAvailable", "paymentMethod")

        /**
         * The constructor is private, so this shared instance is the only way to get the adapter.
         */
        @JvmField
        val INSTANCE = LoginUserAdapter()
    }
}
