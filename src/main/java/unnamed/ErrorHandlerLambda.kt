/*
 * Picks its action by kind: kinds 0 and 1 cast the argument to Throwable and pass it to the
 * owner's error reporter, while any other kind ignores the argument and calls refresh on the
 * owner.
 */
package unnamed

class ErrorHandlerLambda(private val owner: MainViewModel, private val kind: Int) : LambdaBase(1), Function1<Any?, Unit?> {

    override fun invoke(value: Any?): Unit? = when(kind) {
        0 -> {
            val e = value as Throwable

            when(kind) {
                0 -> owner.errorReporter().report(e)
                1 -> owner.errorReporter().report(e)
                else -> owner.errorReporter().report(e)
            }
            Unit
        }

        1 -> {
            val e = value as Throwable

            when(kind) {
                0 -> owner.errorReporter().report(e)
                1 -> owner.errorReporter().report(e)
                else -> owner.errorReporter().report(e)
            }
            Unit
        }

        else -> {
            owner.refresh()
            Unit
        }
    }

}
