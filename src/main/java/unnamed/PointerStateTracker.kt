package unnamed

import androidx.compose.ui.input.pointer.PointerId
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds a map whose implementation is chosen by [kind]: kind 1 wraps a given map,
 * kind 3 holds an unmodifiable copy of another tracker's map.
 */
class PointerStateTracker {
  @JvmField
  val kind: Int

  @JvmField
  val state: MutableMap<Any?, Any?>

  /**
   * Snapshot copy: later changes to other do not show here. Writes throw
   * UnsupportedOperationException, so transformPointers fails on this tracker whenever a pointer
   * is down or removed.
   */
  constructor(other: PointerStateTracker) {
    kind = 3
    state = Collections.unmodifiableMap(HashMap(other.state))
  }

  /**
   * The given map is used as is, so the caller and this tracker share every change.
   */
  constructor(valueMap: MutableMap<Any?, Any?>) {
    kind = 1
    state = valueMap
  }

  constructor(kind: Int) {
    this.kind = kind
    // Kinds 2 and 4 use HashMap and 6 uses ConcurrentHashMap, which rejects null keys and values.
    // Every other kind gets a LinkedHashMap.
    state = when (kind) {
      2 -> HashMap<Any?, Any?>()
      4 -> HashMap<Any?, Any?>()
      5 -> LinkedHashMap<Any?, Any?>()
      6 -> ConcurrentHashMap<Any?, Any?>(16)
      else -> LinkedHashMap<Any?, Any?>()
    }
  }

  /**
   * Builds the changes of [pointerInputEvent], filling in each pointer's previous uptime, position
   * and down state from the last event, and remembers the pointers that are still down.
   */
  fun transformPointers(
    pointerInputEvent: PointerInputEvent,
    positionCalculator: PositionCalculator,
  ): InternalPointerEvent {
    val pointers = pointerInputEvent.pointers
    val transformedChanges = LinkedHashMap<PointerId, PointerInputChange>(pointers.size)
    for (i in 0 until pointers.size) {
      val trackingEntry = pointers[i]
      val previousTrackingEntry = state[PointerId(trackingEntry.id)] as PointerInputData?
      val previousUptime: Long
      val previousPosition: Long
      val previousDown: Boolean
      // A pointer with no stored entry is new. Its previous uptime and position equal the current
      // ones, and it counts as previously up.
      if (previousTrackingEntry == null) {
        previousUptime = trackingEntry.uptime
        previousPosition = trackingEntry.position
        previousDown = false
      } else {
        // the stored position is in screen coordinates
        previousPosition = positionCalculator.screenToLocal(previousTrackingEntry.positionOnScreen)
        previousUptime = previousTrackingEntry.uptime
        previousDown = previousTrackingEntry.down
      }
      transformedChanges[PointerId(trackingEntry.id)] = PointerInputChange(
        trackingEntry.id,
        trackingEntry.uptime,
        trackingEntry.position,
        trackingEntry.down,
        trackingEntry.pressure,
        previousUptime,
        previousPosition,
        previousDown,
        trackingEntry.type,
        trackingEntry.historical,
        trackingEntry.scrollDelta,
      )

      // Only pointers still down are kept, so a lifted pointer is treated as new the next time it
      // appears.
      if (trackingEntry.down) {
        state[PointerId(trackingEntry.id)] = PointerInputData(trackingEntry.uptime, trackingEntry.positionOnScreen, trackingEntry.down)
      } else {
        state.remove(PointerId(trackingEntry.id))
      }
    }
    return InternalPointerEvent(
      transformedChanges,
      pointerInputEvent
    )

  }
}
