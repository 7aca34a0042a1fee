package unnamed

class PlacedOffsetAction constructor(
  val placeable: Placeable,
  val position: Long,
  val offset: Long
) : LambdaBase(1), (PlacementScope) -> Unit {
  override operator fun invoke(scope: PlacementScope) {
    // Packed offsets: x in the high 32 bits, y in the low 32 bits
    val x = (position shr 32).toInt() + (offset shr 32).toInt()
    // Example: position (3 shl 32) or 5 plus offset (1 shl 32) or 2 places at x=4, y=7; each half
    // is added separately.
    val y = (position and 0xFFFFFFFFL).toInt() + (offset and 0xFFFFFFFFL).toInt()
    scope.place(placeable, x, y)
  }
}
