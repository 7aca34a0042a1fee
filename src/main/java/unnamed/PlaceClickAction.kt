package unnamed

/** Taps on the map screen's lists (one switch lambda). */
class PlaceClickAction(private val view: MapFragment, private val index: Int) : Function1<Any?, Unit> {
    override fun invoke(item: Any?) {
        OrderCallbackAdapter(view, 0).invoke(item)
    }
}
