package unnamed

/** The direction of the text a selection handle belongs to. */
typealias BrushSpec = androidx.compose.ui.text.style.ResolvedTextDirection
