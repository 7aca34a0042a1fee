package unnamed

import androidx.compose.ui.graphics.drawscope.DrawScope

/** The scope of a draw cache: the [params] of the area drawn, and [onDraw] which takes the block that draws the area. */
interface DrawCacheScope {
    val params: Params

    fun onDraw(block: (DrawScope) -> Unit): Any?

    interface Params {
        fun size(): Long
    }
}
