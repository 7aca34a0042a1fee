package unnamed

import java.io.Serializable

/** Base of the merged lambda classes: a function object that knows how many arguments it takes. */
abstract class LambdaBase(private val arity: Int) : Serializable {

    fun getArity(): Int = arity

    override fun toString(): String = "lambda/$arity"
}
