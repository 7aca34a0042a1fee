package unnamed

/** The log of screen captures asked for by push. */
object ScreenCapture {
    @JvmField
    val logger = Logger("ScreenCapture")
}
