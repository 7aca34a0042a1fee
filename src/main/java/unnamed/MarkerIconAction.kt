/*
 * Runs a fragment action picked by kind: 0 to 3 build marker icons of different types, 4 builds a
 * presenter, and the rest open an upgrade, hide a layout or refresh.
 */
package unnamed

class MarkerIconAction<R>(
    private val fragment: MapFragment,
    private val kind: Int
) : Function0<R> {

    /**
     * The result is cast to R unchecked, so callers must choose R to match the kind.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): R {
        return when (kind) {
            0 -> fragment.createMarkerIcon(MarkerIcon.CANDIDATE)
            1 -> fragment.createMarkerIcon(MarkerIcon.DRIVER)
            2 -> fragment.createMarkerIcon(MarkerIcon.DROPOFF)
            3 -> fragment.createMarkerIcon(MarkerIcon.PICKUP)
            4 -> MapPresenter(fragment, this.fragment.order)
            5 -> fragment.requireActivity().openPlayStoreUpgrade()
            6 -> fragment.binding.includedLayout.root.hide()
            else -> fragment.getViewModel().refresh()
        } as R
    }
}
