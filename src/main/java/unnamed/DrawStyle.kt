package unnamed

/** How a shape is drawn: [FillStyle] or [StrokeStyle]. */
abstract class DrawStyle
