package unnamed

/** The data of the live order-update subscription: the field `orderUpdate`. */
data class OrderUpdateData(
    val orderUpdate: OrderUpdate?
) : com.apollographql.apollo3.api.Subscription.Data
