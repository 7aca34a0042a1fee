/*
 * Builds a zero vector of the same dimension as the given animation vector: an AnimationVector2D
 * gives (0, 0). Any vector type other than the four fixed-size ones throws
 * IllegalArgumentException, so the result always has the input's dimension.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector3D
import androidx.compose.animation.core.AnimationVector4D

/** Animation vector helpers. */
object VectorUtils {
    @JvmStatic
    fun newInstance(vector: AnimationVector): AnimationVector = when (vector) {
        is AnimationVector1D -> AnimationVector1D(0f)
        is AnimationVector2D -> AnimationVector2D(0f, 0f)
        is AnimationVector3D -> AnimationVector3D(0f, 0f, 0f)
        is AnimationVector4D -> AnimationVector4D(0f, 0f, 0f, 0f)
        else -> throw IllegalArgumentException("Unknown vector $vector")
    }
}
