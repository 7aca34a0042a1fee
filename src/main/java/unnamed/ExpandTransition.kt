package unnamed

/** A snapshot state read by an animated modifier (the expand or shrink spec, the alignment, a derived centre...). */
interface ExpandTransition : androidx.compose.runtime.State<Any?>
