package unnamed

/** One chat message as it arrives in JSON (push or socket): the fields Gson fills by name. */
class ChatPayload {
    var id: String? = null
    var author: String? = null
    var content: String? = null
    var ts: Int? = null
    var delivered: Boolean = false
    var read: Boolean = false
}
