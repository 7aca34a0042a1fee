package unnamed

/** Read-only collection base (the stdlib's AbstractCollection): subclasses give size, contains and iterator. */
abstract class AbstractReadOnlyCollection(val kind: Int) : kotlin.collections.AbstractCollection<Any?>()
