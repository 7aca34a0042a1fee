package unnamed

/** A mutable cell that a lambda writes its result into (the compiler's Ref.ObjectRef). */
class StateRef<T>(var value: T? = null)
