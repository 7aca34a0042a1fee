package unnamed

/** The map screen's callback for its update streams (kind 1: each update of the observed stream, kind 2: the result of a single call); each refreshes the view model. */
class GeoJsonData(private val view: MapFragment, private val kind: Int) : LambdaBase(1), (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            1 -> view.getViewModel().refresh()
            else -> view.getViewModel().refresh()
        }
    }
}
