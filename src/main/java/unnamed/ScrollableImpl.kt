@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package unnamed

import androidx.compose.foundation.relocation.BringIntoViewRequester

/** A [Scrollable] backed by Compose's bring-into-view [requester], which a layout's modifier attaches to. */
class ScrollableImpl(val requester: BringIntoViewRequester = BringIntoViewRequester()) : Scrollable {
    override suspend fun scrollIntoView(rect: Rect) {
        requester.bringIntoView(rect)
    }
}
