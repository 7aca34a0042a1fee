/*
 * Layout callback that receives a width, a height and a placement block. It adds the extra width
 * and height, clamps both to the packed constraints, and lays out with an empty map.
 */
package unnamed

class PlacementBlock constructor(
  val measureScope: MeasureScope,
  val constraints: Long,
  val extraWidth: Int,
  val extraHeight: Int
) : LambdaBase(3), (Any?, Any?, Any?) -> Any? {
  override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    val width = (p1 as Number).toInt()
    val height = (p2 as Number).toInt()
    @Suppress("UNCHECKED_CAST")
    val placement = p3 as (PlacementScope) -> Unit
    val constrainedWidth = MiscUtils.constrainWidth(width + extraWidth, constraints)
    val constrainedHeight = MiscUtils.constrainHeight(height + extraHeight, constraints)
    val map = MapUtils.emptyMap()
    return measureScope.layout(constrainedWidth, constrainedHeight, map, placement)
  }
}
