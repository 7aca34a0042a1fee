/*
 * Forwards changes of the typed message to the bound receiver.
 */
package unnamed

/** Bound reference `feedbackFragment::onMessageChange`, as FeedbackFragment builds it. */
class MessageChangeReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int
) : BoundFunctionReference(arity, receiver, owner, name, signature, flags), (CharSequence) -> Unit {
    /**
     * The receiver is cast on every call, so a receiver that is not a FeedbackFragment throws
     * ClassCastException.
     */
    override fun invoke(p1: CharSequence) {
        (receiver as FeedbackFragment).onMessageChange(p1)
    }
}
