package unnamed

/** The typeface request cache: [d] holds the results, guarded by the lock [c]. */
class ty4 {
    @JvmField
    val c = Any()

    @JvmField
    val d: Any = qg2(16)
}
