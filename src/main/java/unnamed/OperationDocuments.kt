package unnamed

/**
 * The GraphQL documents of the operations whose generated holders are built by number:
 * 6 = ClickInstallMutation, 13 = UserUpdateMutation.
 */
fun operationDocument(kind: Int): String = when (kind) {
    6 -> "mutation ClickInstall(\$id: String) { clickInstall(id: \$id) }"
    13 -> "mutation UserUpdateMutation(\$name: String, \$email: String, \$paymentCardId: ID, \$billingUnitId: ID) " +
        "{ userUpdate(name: \$name, email: \$email, paymentCardId: \$paymentCardId, billingUnitId: \$billingUnitId) " +
        "{ id name email } }"
    else -> throw IllegalArgumentException("no operation $kind")
}
