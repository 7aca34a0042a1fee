@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.foundation.MagnifierPositionInRoot
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Semantics of a magnifier: kind 2 reports where its source centre is in the root, read from [center] when asked. */
class SemanticsBinding(private val center: ExpandTransition, private val kind: Int) : LambdaBase(1), (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver[MagnifierPositionInRoot] = {
            val packed = (center.value as? OffsetValue)?.packed ?: OffsetValue.UNSPECIFIED
            Offset(OffsetValue.x(packed), OffsetValue.y(packed))
        }
    }
}
