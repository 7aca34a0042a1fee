package unnamed

/** Reads a text field state: kind 8 gives its laid-out text. */
class FieldStateLambda(private val state: TextFieldState, private val kind: Int) : LambdaBase(0), () -> LayoutHolder? {
    override fun invoke(): LayoutHolder? = state.layoutResult()
}
