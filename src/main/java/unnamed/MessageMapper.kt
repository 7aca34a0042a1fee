/*
 * Converts server responses into chat messages, with kind choosing the input shape: a list
 * response gives a list of converted messages, a single-item response gives one message, and a raw
 * JSON object gives a ChatMessage.
 */
package unnamed

import com.google.gson.JsonObject

/**
 * @property kind
 *
 *  0 -> LIST_MAPPER
 *  1 -> ITEM_MAPPER
 *  2 -> ENTITY_MAPPER
 *
 * */
class MessageMapper(@JvmField val kind: Int): LambdaBase(1), (Any?) -> Any?  {
    override fun invoke(value: Any?): Any? = when(kind) {
        // Missing data or items gives null rather than an empty list, and a value of the wrong
        // type fails the cast.
        0 -> (value as MessageListResponse).data?.items?.map { MessageConverter.convert(it.message) }
        1 -> (value as ItemResponse).data?.item?.message?.let { MessageConverter.convert(it) }
        else -> (value as JsonObject).run {
            // id is read without a null check, so it must be present; delivered and read fall back
            // to false.
            val id = get("id").asString
            val author = get("author").stringOrNull()
            val text = get("content").stringOrNull()
            val ts = get("ts")?.intOrNull()
            val delivered = get("delivered").booleanOrNull() ?: false
            val read = get("read").booleanOrNull() ?: false
            ChatMessage(id, author, text, ts, delivered, read)
        }
    }

    companion object {
        @JvmField
        val LIST_MAPPER = MessageMapper(0)
        @JvmField
        val ITEM_MAPPER = MessageMapper(1)
        @JvmField
        val ENTITY_MAPPER = MessageMapper(2)
    }
}
