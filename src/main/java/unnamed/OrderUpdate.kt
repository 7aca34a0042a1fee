/*
 * Pairs an optional order with an optional error string. Equality, hashing and toString cover both
 * fields, and a null field hashes as 0.
 */
package unnamed

class OrderUpdate constructor(val order: OrderData?, val error: String?) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OrderUpdate) return false
    if (order != other.order) return false
    if (error != other.error) return false
    return true
  }

  override fun hashCode(): Int {
    var result = if (order != null) order.hashCode() else 0
    result = ((result * 31) + if (error != null) error.hashCode() else 0)
    return result
  }

  override fun toString(): String = "OrderUpdate(order=" + order + ", error=" + error + ")"
}
