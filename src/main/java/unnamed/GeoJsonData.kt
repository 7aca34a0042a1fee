package unnamed

/**
 * The map screen's callback for its update streams (kind 1: each update of the observed stream,
 * kind 2: the result of a single request): the presenter redraws the screen from its state.
 */
class GeoJsonData(private val view: MapView2, private val kind: Int) : LambdaBase(1), (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            1 -> view.presenter.updateView()
            else -> view.presenter.updateView()
        }
    }
}
