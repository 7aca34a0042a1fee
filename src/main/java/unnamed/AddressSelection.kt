package unnamed

/** The search screen's result: which address of the order was chosen, and what was chosen. */
data class AddressSelection(
    val type: AddressType,
    val address: Address
)
