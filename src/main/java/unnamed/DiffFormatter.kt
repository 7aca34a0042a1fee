package unnamed

/** The holder of a generated operation's document, built by number ([operationDocument]); [mask] is the original call's default mask. */
class DiffFormatter(private val kind: Int, private val mask: Int) {
    fun document(): String = operationDocument(kind)
}
