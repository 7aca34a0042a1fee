/*
 * Wraps a compose AndroidPath as a key whose equality and hash come solely from the wrapped path.
 */
package unnamed

import androidx.compose.ui.graphics.AndroidPath

class PathKey constructor(path: AndroidPath) : AppLogHolder() {
  val path: Path = path

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PathKey) return false
    if (path != other.path) return false
    return true
  }

  override fun hashCode(): Int {
    return path.hashCode()
  }
}
