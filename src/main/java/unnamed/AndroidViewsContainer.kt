@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

/** The Compose host view that also holds embedded Android views (Compose's AndroidComposeView). */
internal typealias AndroidViewsContainer = androidx.compose.ui.platform.AndroidComposeView
