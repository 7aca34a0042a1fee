/*
 * Hands content drawing to an indication instance.
 */
package unnamed

import androidx.compose.foundation.IndicationInstance
import androidx.compose.ui.draw.DrawModifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/** Draws the content with [instance]'s indication. */
class IndicationNodeModifier(private val instance: IndicationInstance) : DrawModifier {
    override fun ContentDrawScope.draw() {
        // drawIndication runs with this scope as its receiver, so it decides when drawContent is
        // called.
        with(instance) { drawIndication() }
    }
}
