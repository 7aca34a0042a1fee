package unnamed

/** Callback of the map screen's layout changes (one switch lambda; [kind] is 3 here): the map is padded so its camera target stays clear of the top and bottom cards. */
class ErrorHandler(private val view: MapFragment, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val map = view.map ?: return
        if (view.view == null) return
        val binding = view.binding
        val mapView = binding.mapView
        val top = (binding.topBarrier.bottom - mapView.top).coerceIn(0, mapView.height)
        val bottom = (mapView.bottom - binding.bottomBarrier.top).coerceIn(0, mapView.height - top)
        map.setPadding(0, top, 0, bottom)
        view.updateCameraLocation(false)
    }
}
