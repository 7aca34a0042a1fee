/*
 * Maps a view's local coordinates to window coordinates and writes that transform into a caller's
 * 16-float array. The Matrix and the position buffer are reused across calls.
 */
package unnamed

import android.graphics.Matrix
import android.view.View
import androidx.compose.ui.graphics.setFrom

class AttachedViewMatrix : ViewMatrixProvider {

    val globalMatrix = Matrix()
    val location = IntArray(2)

    override fun computeMatrix(view: View, matrix: FloatArray) {
        globalMatrix.reset()
        view.transformMatrixToGlobal(globalMatrix)
        var rootView = view
        while (rootView.parent is View) {
            rootView = rootView.parent as View
        }
        // Screen position is copied out before the window lookup overwrites location. A root at
        // (0,80) on screen and (0,0) in the window shifts the matrix by (0,-80).
        rootView.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        rootView.getLocationInWindow(location)
        globalMatrix.postTranslate(
            (location[0] - left).toFloat(),
            (location[1] - top).toFloat()
        )
        // The Compose Matrix wraps the given array, so setFrom fills the caller's matrix directly.
        androidx.compose.ui.graphics.Matrix(matrix).setFrom(globalMatrix)
    }
}
