/*
 * Holds a payment method's GraphQL __typename together with its fragment. Equality needs both to
 * match. hashCode is the typename hash times 31 plus the fragment hash, so hashes 2 and 5 give 67.
 */
package unnamed

class PaymentMethod3 constructor(
  val __typename: String,
  val paymentMethodFragment: PaymentMethodFragment,
) {
  override fun toString(): String =
      "PaymentMethod(__typename=" + __typename + ", paymentMethodFragment=" + paymentMethodFragment +
      ")"

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = ((result * 31) + paymentMethodFragment.hashCode())
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PaymentMethod3) return false
    if (__typename != other.__typename) return false
    if (paymentMethodFragment != other.paymentMethodFragment) return false
    return true
  }
}
