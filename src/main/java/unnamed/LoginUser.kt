package unnamed

/**
 * The logged-in passenger (none when id is null). extraInfo is the profile's free text;
 * featureEnabled opens the drawer's feature entries; upgradeAvailable tells that a newer app is
 * out for this user; paymentMethod is the user's default one, if stored.
 */
data class LoginUser(
    val id: String?,
    val name: String?,
    val phone: String?,
    val extraInfo: String?,
    val featureEnabled: Boolean?,
    val upgradeAvailable: Boolean?,
    val paymentMethod: PaymentMethod2? = null,
) {
    fun isFeatureEnabled(): Boolean = featureEnabled == true

    fun extraInfo(): String? = extraInfo

    fun isUpgradeAvailable(): Boolean = upgradeAvailable == true

    companion object {
        /** Nobody logged in. */
        @JvmField
        val NONE = LoginUser(null, null, null, null, null, null)
    }
}
