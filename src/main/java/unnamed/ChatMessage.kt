package unnamed

/**
 * A chat message between the passenger and the driver: from a push (id, author, content) or
 * from the backend, which also gives its time and whether it was delivered and read.
 */
data class ChatMessage(
    val id: String,
    val author: String?,
    val text: String?,
    val ts: Int? = null,
    val delivered: Boolean = false,
    val read: Boolean = false,
) {
    val content: String? get() = text
}
