package unnamed

/** Turns a message of the backend's chat into a [ChatMessage]. */
object MessageConverter {
    fun convert(message: MessagesRequest.Message): ChatMessage = ChatMessage(
        message.id, message.author, message.content, message.ts,
        message.delivered ?: false, message.read ?: false
    )
}
