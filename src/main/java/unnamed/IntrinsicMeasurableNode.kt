package unnamed

/** A child whose intrinsic sizes can be asked. */
interface IntrinsicMeasurableNode {
    fun minIntrinsicWidth(height: Int): Int

    fun maxIntrinsicWidth(height: Int): Int

    fun minIntrinsicHeight(width: Int): Int

    fun maxIntrinsicHeight(width: Int): Int
}
