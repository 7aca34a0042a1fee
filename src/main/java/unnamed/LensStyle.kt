package unnamed

/** How a magnifier looks; this copy has only the platform's default look, [preset]. */
class LensStyle private constructor() {
    companion object {
        @JvmField
        val preset = LensStyle()
    }
}
