/*
 * Apollo query with no variables, whose adapter reads the methods list and the card setup address
 * straight from JSON maps.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/** The user's payment methods, and the address of the page where a card is added. */
class PaymentMethodsQuery : Query<PaymentMethodsQuery.Data> {

    /**
     * The list is never null: a missing or malformed field reads as empty.
     */
    data class Data(val paymentMethods: List<PaymentMethod>, val cardSetupUrl: String?) : Query.Data

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = DOCUMENT

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

    override fun adapter(): Adapter<Data> = JsonDataAdapter(
        read = { json ->
            Data(
                (json["paymentMethods"] as? List<*>).orEmpty().mapNotNull { item ->
                    JsonDataAdapter.map(item)?.let {
                        // A missing type becomes the text "null", while a missing cardId or title
                        // stays null.
                        PaymentMethod(it["type"].toString(), it["cardId"]?.toString(), it["title"]?.toString())
                    }
                },
                json["cardSetupUrl"]?.toString()
            )
        },
        write = { data ->
            mapOf(
                "paymentMethods" to data.paymentMethods.map { mapOf("type" to it.type, "cardId" to it.cardId, "title" to it.title) },
                "cardSetupUrl" to data.cardSetupUrl
            )
        }
    )

    override fun rootField(): CompiledField = JsonDataAdapter.rootField("Query")

    /**
     * With no variables, every instance asks the same thing, so all are equal and share one hash.
     */
    override fun equals(other: Any?): Boolean = other is PaymentMethodsQuery

    override fun hashCode(): Int = OPERATION_NAME.hashCode()

    companion object {
        const val OPERATION_ID = "PaymentMethods"
        const val OPERATION_NAME = "PaymentMethods"
        const val DOCUMENT = "query PaymentMethods { paymentMethods { type cardId title } cardSetupUrl }"
    }
}
