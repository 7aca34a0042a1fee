package unnamed

/** What a focus element moves focus to. */
typealias FocusTarget = androidx.compose.ui.focus.FocusRequester
