package unnamed

/** Same as [Density]: the receiver of parent-data calls. */
typealias LayoutDensity = androidx.compose.ui.unit.Density
