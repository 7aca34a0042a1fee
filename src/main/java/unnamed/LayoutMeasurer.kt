package unnamed

/** The scope a layout is measured in. */
typealias LayoutMeasurer = androidx.compose.ui.layout.MeasureScope
