package unnamed

/** A brush: applies itself to a paint for a packed size and an alpha. */
abstract class BrushBase {
    abstract fun applyTo(alpha: Float, size: Long, paint: PaintWrapper)
}
