@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

/** An Android view embedded in a composition (Compose's AndroidViewHolder). */
internal typealias EmbeddedViewHolder = androidx.compose.ui.viewinterop.AndroidViewHolder
