package unnamed

/** Reads a state: kind 7 reads [state]'s value. */
class StateSupplier(private val state: ExpandTransition, private val kind: Int) : LambdaBase(0), () -> Any? {
    override fun invoke(): Any? = state.value
}
