package unnamed

/** Changes how a text field's text looks (a password mask...) without changing its value. */
typealias VisualTransformation = androidx.compose.ui.text.input.VisualTransformation
