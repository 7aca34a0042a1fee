package unnamed

/** A class reference that works without kotlin-reflect: it gives the Java class it stands for, and its equality, hash and name. */
interface KClassLike {
    fun getJClass(): Class<*>

    override fun equals(other: Any?): Boolean

    override fun hashCode(): Int

    override fun toString(): String
}
