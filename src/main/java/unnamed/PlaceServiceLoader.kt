package unnamed

/** Creates the place search service on first use. */
object PlaceServiceLoader {
    @JvmField
    val INSTANCE: () -> Any? = { PlaceServiceInfo() }
}
