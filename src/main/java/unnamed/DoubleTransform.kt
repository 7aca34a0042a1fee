package unnamed

/** A function from Double to Double. */
fun interface DoubleTransform {
    fun transform(x: Double): Double
}
