package unnamed

/** The order object of a GraphQL response, with its fields in [orderFragment]. */
data class OrderData(
    val __typename: String,
    val orderFragment: OrderFragment
) {
    fun toOrder(): Order = orderFragment.toOrder()
}
