package unnamed

/** A chat message that arrived by push, under the name the order callbacks use. */
typealias PushMessage = ChatMessage
