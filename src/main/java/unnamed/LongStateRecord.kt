/*
 * Keeps the value in a Compose MutableLongState, so reading value inside a snapshot observer
 * records the read and writing it notifies those observers.
 */
package unnamed

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf

/** The snapshot record of a Long state. */
class LongStateRecord(value: Long) {
    private val state: MutableLongState = mutableLongStateOf(value)

    var value: Long
        get() = state.longValue
        set(value) {
            state.longValue = value
        }
}
