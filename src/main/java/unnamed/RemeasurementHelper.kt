package unnamed

/** Counts the remeasures a lazy list asked for since its last measure. */
class RemeasurementHelper {
    var requested: Int = 0
        private set

    fun request() {
        requested++
    }

    fun onMeasured() {
        requested = 0
    }
}
