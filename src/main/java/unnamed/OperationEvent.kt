package unnamed

/** An event of a GraphQL operation over the websocket; [id] is the operation's id (null for connection-wide events). */
open class OperationEvent(val id: String?) {
    override fun toString(): String = "${javaClass.simpleName}(id=$id)"
}
