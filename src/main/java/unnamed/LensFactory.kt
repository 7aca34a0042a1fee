package unnamed

import android.view.View

/** Creates platform magnifiers; [canUpdateZoom] tells whether a magnifier's zoom can change after it was created. */
interface LensFactory {
    fun canUpdateZoom(): Boolean

    fun create(style: LensStyle, view: View, density: Density, initialZoom: Float): Lens
}
