package unnamed

import android.view.View

/** Computes the matrix from a view's coordinates to its window's, into a 4x4 Compose matrix. */
interface ViewMatrixProvider {
    fun computeMatrix(view: View, matrix: FloatArray)
}
