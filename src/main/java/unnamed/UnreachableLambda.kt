/*
 * Checks its argument and then always throws, because the typed invoke gets null and the null
 * assertion fails.
 */
package unnamed

class UnreachableLambda constructor(arity: Int) : LambdaBase(arity), (Any?) -> Any? {
  fun invoke(scope: ReceiverScope?): Nothing {
    scope!!
    throw NullPointerException()
  }

  override operator fun invoke(p1: Any?): Any? {
    ConcatFormatter.checkValue(p1)
    return invoke(null as ReceiverScope?)
  }
}
