/*
 * Immutable value describing a progress position, its range and its step count, compared by all
 * three fields.
 */
package unnamed

class ProgressBarRangeInfo(val current: Float, val range: FloatValueRange, val steps: Int) {
    init {
        // Float == follows IEEE rules, so a NaN current would never equal itself in equals.
        // Rejecting NaN keeps an instance equal to itself.
        require(!current.isNaN()) { "current must not be NaN" }
    }

    companion object {
        @JvmField
        val DEFAULT: ProgressBarRangeInfo = ProgressBarRangeInfo(0f, FloatValueRange(0f), 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgressBarRangeInfo) return false

        if (current != other.current) return false
        if (range != other.range) return false
        if (steps != other.steps) return false

        return true
    }

    override fun hashCode(): Int {
        var result = current.hashCode()
        result = 31 * result + range.hashCode()
        result = 31 * result + steps
        return result
    }

    override fun toString(): String {
        return "ProgressBarRangeInfo(current=$current, range=$range, steps=$steps)"
    }
}
