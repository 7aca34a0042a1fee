package unnamed

/** Packed Size constants. */
object SizeValues {
    const val UNSPECIFIED: Long = 0x7fc00000_7fc00000L
}
