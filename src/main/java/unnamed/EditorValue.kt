package unnamed

/** The text, selection and composition of a text field (Compose's TextFieldValue). */
typealias EditorValue = androidx.compose.ui.text.input.TextFieldValue
