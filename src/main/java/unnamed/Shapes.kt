/*
 * Holds five corner shapes from extra small to extra large, and the no-argument constructor takes
 * each one from DefaultShapes.
 */
package unnamed

data class Shapes(
  val extraSmall: CornerShape,
  val small: CornerShape,
  val medium: CornerShape,
  val large: CornerShape,
  val extraLarge: CornerShape
) {
  constructor() : this(
    extraSmall = DefaultShapes.extraSmall,
    small = DefaultShapes.small,
    medium = DefaultShapes.medium,
    large = DefaultShapes.large,
    extraLarge = DefaultShapes.extraLarge
  )
}
