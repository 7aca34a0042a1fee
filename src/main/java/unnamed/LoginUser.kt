/*
 * The passenger data from a login. The is… accessors read a null flag as false, and NONE, with
 * every field null, stands for no user.
 */
package unnamed

/** The logged-in passenger (none when id is null). */
data class LoginUser(
    val id: String?,
    val name: String?,
    val phone: String?,
    val extraInfo: String?,
    val featureEnabled: Boolean?,
    val upgradeAvailable: Boolean?,
    val paymentMethod: PaymentMethod? = null,
) {
    /**
     * Both null and false give false, so a missing flag never turns the feature on.
     */
    fun isFeatureEnabled(): Boolean = featureEnabled == true

    fun extraInfo(): String? = extraInfo

    fun isUpgradeAvailable(): Boolean = upgradeAvailable == true

    companion object {
        @JvmField
        val NONE = LoginUser(null, null, null, null, null, null)
    }
}
