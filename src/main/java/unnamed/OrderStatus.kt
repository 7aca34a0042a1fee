package unnamed

/** The status of an order on the server, with the name it is reported under (analytics "order_<statusName>" and the order's description). */
enum class OrderStatus(val statusName: String) {
    DRAFT("draft"),
    PUBLISHED("published"),
    ASSIGNED("assigned"),
    RIDE("ride"),
    CANCELLED("cancelled"),
    REJECTED("rejected"),
    ABORTED("aborted"),
    FINISHED("finished");

    val isRunning: Boolean get() = this == PUBLISHED || this == ASSIGNED || this == RIDE

    val isDraft: Boolean get() = this == DRAFT

}
