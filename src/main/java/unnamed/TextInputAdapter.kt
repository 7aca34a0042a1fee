package unnamed

import androidx.compose.ui.text.input.TextInputService

/** The text input of a host view: the [service] text fields use and the [platformService] behind it. */
data class TextInputAdapter(
    val service: TextInputService,
    val platformService: TextInputServiceImpl,
)
