package unnamed

/** A platform magnifier: its packed pixel [size]; it shows the content around a source centre at a magnifier centre, zoomed. */
interface Lens {
    val size: Long

    fun updateContent()

    fun update(sourceCenter: Long, magnifierCenter: Long, zoom: Float)

    fun dismiss()
}
