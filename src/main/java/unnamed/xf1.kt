package unnamed

/** The process-wide font caches: a for typeface requests, b for asynchronously loaded fonts. */
object xf1 {
    @JvmField
    val a = ty4()

    @JvmField
    val b = qg2(16)
}
