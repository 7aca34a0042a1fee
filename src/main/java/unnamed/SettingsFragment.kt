package unnamed

/**
 * The fields of the backend's settings (GraphQL fragment SettingsFragment on Settings): the
 * backend hosts, the upgrade flags, phone and referral links, the service keys, the operating
 * bounds, the order modes and the passenger counts.
 */
data class SettingsFragment(
    val apiHost: String? = null,
    val wsHost: String? = null,
    val upgradeRecommended: Boolean? = null,
    val upgradeRequired: Boolean? = null,
    val dispatchingPhone: String? = null,
    val driverReferralUrl: String? = null,
    val passengerReferralUrl: String? = null,
    val stripeKey: String? = null,
    val logdnaKey: String? = null,
    val bounds: MapBounds? = null,
    val taxiEnabled: Boolean? = true,
    val deliveryEnabled: Boolean? = false,
    val shoppingEnabled: Boolean? = false,
    val modeSelectionEnabled: Boolean? = false,
    val defaultPassengerCount: Int? = 1,
    val minPassengers: Int? = 1,
    val maxPassengers: Int? = 4,
) {
    companion object {
        /** The GraphQL text of the fragment, as [FieldsAdapter] reads it. */
        const val FRAGMENT = "fragment SettingsFragment on Settings { apiHost wsHost upgradeRecommended " +
            "upgradeRequired dispatchingPhone driverReferralUrl passengerReferralUrl stripeKey logdnaKey " +
            "bounds { north west south east } taxiEnabled deliveryEnabled shoppingEnabled modeSelectionEnabled " +
            "defaultPassengerCount minPassengers maxPassengers }"
    }
}

/** [ObjectAdapter] reads settings as a typed value: its `__typename` and the fragment's fields. */
typealias TypedValue = Settings

val Settings.typename: String get() = __typename

val Settings.fields: SettingsFragment get() = settingsFragment

fun Settings.apiHost(): String? = settingsFragment.apiHost

fun Settings.wsHost(): String? = settingsFragment.wsHost

fun Settings.upgradeRecommended(): Boolean? = settingsFragment.upgradeRecommended

fun Settings.upgradeRequired(): Boolean? = settingsFragment.upgradeRequired

fun Settings.dispatchingPhone(): String? = settingsFragment.dispatchingPhone

fun Settings.driverReferralUrl(): String? = settingsFragment.driverReferralUrl

fun Settings.passengerReferralUrl(): String? = settingsFragment.passengerReferralUrl

fun Settings.stripeKey(): String? = settingsFragment.stripeKey

fun Settings.logdnaKey(): String? = settingsFragment.logdnaKey

fun Settings.bounds(): MapBounds? = settingsFragment.bounds
