/*
 * Lays out content whose size and position animate. The child is measured at its own size, while
 * the reported size and an extra offset come from two transitions. Each measure pass refreshes
 * currentAlignment from the size transition's state, reads the animated size and offset, and
 * places the child inside the animated bounds, shifted by both offsets.
 */
package unnamed

class AnimatedSizeLayoutModifier(
  val sizeAnimation: AnimationTransition,
  val offsetAnimation: AnimationTransition,
  val expand: ExpandTransition,
  val shrink: ExpandTransition,
  alignment: ExpandTransition,
) : ModifierNodeBase() {
  val alignment: ExpandTransition = alignment

  var currentAlignment: DirectionalAlignment? = null
  val lookaheadDelegate = LookaheadDelegate(this, 2)

  override fun MeasureScope.measure(measurable: Measurable, constraints: Long): MeasureResult {
    val placeable = measurable.measure(constraints)
    // As in Compose, a size change keeps the alignment it starts with until its transition ends.
    val model = sizeAnimation.parentTransition
    // When the size transition has settled, the held alignment is cleared, so the next change
    // takes alignment.value afresh.
    currentAlignment = if (model.currentState == model.targetState) null
      else currentAlignment ?: alignment.value as DirectionalAlignment? ?: BiasAlignment(-1f, -1f)
    val currentSize = IntSizes.of(placeable.width, placeable.height)
    val sizeLambda = AnimationLambda(this@AnimatedSizeLayoutModifier, currentSize, 0)
    val targetSize =
      (sizeAnimation
          .getOrCreateTransition(lookaheadDelegate, sizeLambda)
          .value as AnimatedIntSize)
        .packedValue
    val offsetLambda = AnimationLambda(this@AnimatedSizeLayoutModifier, currentSize, 1)
    val targetOffset =
      (offsetAnimation.getOrCreateTransition(SpecLambdas.offsetSpec, offsetLambda).value as IntOffset)
        .packedValue
    // Without a current alignment, the content is placed with no alignment shift.
    val alignmentOffset = currentAlignment?.let {
      it.align(currentSize, targetSize, LayoutDirection.Ltr)
    } ?: IntOffset.Zero

    // targetSize packs the width into its high 32 bits and the height into its low 32 bits, so a
    // packed value of 0x0000006400000032 gives 100 by 50.
    return SingleWrapper.layout(
      this, (targetSize shr 32).toInt(), (0xFFFFFFFFL and targetSize).toInt(),
      PlacedOffsetAction(placeable, alignmentOffset, targetOffset)
    )
  }
}
