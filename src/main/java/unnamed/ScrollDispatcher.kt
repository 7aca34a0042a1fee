package unnamed

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.unit.Velocity

/** Sends the fling of an embedded view to the nested scroll [parent]: [dispatch] reports the consumed and the available velocity. */
class ScrollDispatcher {
    var parent: NestedScrollConnection? = null

    suspend fun dispatch(consumed: Long, available: Long) {
        parent?.onPostFling(toVelocity(consumed), toVelocity(available))
    }

    private fun toVelocity(packed: Long): Velocity = Velocity(OffsetValue.x(packed), OffsetValue.y(packed))
}
