package unnamed

data class OrderRef(
    val __typename: String,
    val orderFragment: OrderFragment
) {
    /**
     * toString prints the name Order, not OrderRef, followed by both fields.
     */
    override fun toString(): String = "Order(__typename=$__typename, orderFragment=$orderFragment)"
}
