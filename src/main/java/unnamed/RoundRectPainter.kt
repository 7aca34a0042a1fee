/*
 * Pairs a RoundRect with a Path outlining it when its corners differ. Equality and hash use
 * roundRect only, since path follows from it, so painters for the same rectangle compare equal.
 */
package unnamed

class RoundRectPainter(val roundRect: RoundRect) : AppLogHolder() {
  // A path is only built when the corners do not all share the same radius.
  val path: Path? =
      if (
        CornerRadii.x(roundRect.bottomLeftRadius) == CornerRadii.x(roundRect.bottomRightRadius) &&
        CornerRadii.x(roundRect.bottomRightRadius) == CornerRadii.x(roundRect.topRightRadius) &&
        CornerRadii.x(roundRect.topRightRadius) == CornerRadii.x(roundRect.topLeftRadius) &&
        CornerRadii.y(roundRect.bottomLeftRadius) == CornerRadii.y(roundRect.bottomRightRadius) &&
        CornerRadii.y(roundRect.bottomRightRadius) == CornerRadii.y(roundRect.topRightRadius) &&
        CornerRadii.y(roundRect.topRightRadius) == CornerRadii.y(roundRect.topLeftRadius)
      ) {
        // x and y are compared across the corners separately, so four corners at x 8 and y 4 still
        // give null, while one corner at x 6 builds a path.
        null
      } else androidx.compose.ui.graphics.Path().apply { this.addRoundRect(roundRect) }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RoundRectPainter) return false
    if (roundRect != other.roundRect) return false
    return true
  }

  override fun hashCode(): Int = roundRect.hashCode()
}
