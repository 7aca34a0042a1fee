package unnamed

/** A modifier element that takes part in focus. */
interface FocusElement : androidx.compose.ui.Modifier.Element
