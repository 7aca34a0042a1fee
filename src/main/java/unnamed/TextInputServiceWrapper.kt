package unnamed

/** The text input service the text fields talk to. */
typealias TextInputServiceWrapper = androidx.compose.ui.text.input.TextInputService
