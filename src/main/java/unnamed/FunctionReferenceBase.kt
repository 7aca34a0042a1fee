/*
 * Gives function references value semantics: two are equal only when they are of the same class
 * and have the same name, signature, flags, arity, receiver and owner.
 */
package unnamed

/** Base of the compiled function references (`Log::d`, `presenter::setOrder` ...): it keeps the bound [receiver]. */
abstract class FunctionReferenceBase(
    val arity: Int,
    @JvmField val receiver: Any?,
    val owner: Class<*>?,
    val name: String,
    val signature: String,
    val flags: Int
) {
    /**
     * The unbound form, with no receiver.
     */
    constructor(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
        this(arity, null, owner, name, signature, flags)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        return other is FunctionReferenceBase && other.javaClass == javaClass && name == other.name &&
            signature == other.signature && flags == other.flags && arity == other.arity &&
            receiver == other.receiver && owner == other.owner
    }

    /**
     * Uses only owner, name and signature, a subset of what equals compares, so equal references
     * always hash alike.
     */
    override fun hashCode(): Int = ((owner?.hashCode() ?: 0) * 31 + name.hashCode()) * 31 + signature.hashCode()

    /**
     * The text is the same fixed message for every reference, differing only in the name.
     */
    override fun toString(): String = "function $name (Kotlin reflection is not available)"
}
