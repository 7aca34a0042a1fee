/*
 * Wraps a Java class as a KClassLike, so equality and hashing depend only on that class, and two
 * wrappers of one class are equal.
 */
package unnamed

internal class ClassReference(private val jClass: Class<*>) : KClassLike {
    override fun getJClass(): Class<*> = jClass

    override fun equals(other: Any?): Boolean =
        other is ClassReference && jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = "$jClass (Kotlin reflection is not available)"
}
