package unnamed

import java.io.Serializable

/** Base of the merged lambda classes: a function object that knows how many arguments it takes. */
abstract class LambdaBase(private val arity: Int) : Serializable {

    override fun toString(): String = "lambda/$arity"
}
