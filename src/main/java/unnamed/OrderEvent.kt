package unnamed

/** A live event about the current order (from the websocket); [data] is the updated [Order]. */
data class OrderEvent(
    val type: String,
    val data: Any?
)
