/*
 * Logs which settings fields changed between one call to logSettingsChange and the next, keeping
 * the last value seen in settings. Each call compares the incoming value with the stored one and
 * logs a SettingsDiff line only when they differ. It then stores the incoming value, so the next
 * call diffs against it.
 */
package unnamed

class SettingsChangeLogger(tag: String) : BaseLogger(tag), SettingsListener {
  /**
   * Null until the first call, so the first diff has null for every old value.
   */
  var settings: Settings? = null

  override fun logSettingsChange(settings: Settings) {
    // Inside this block, this is the previous settings, possibly null, while settings is the
    // incoming value.
    with(this.settings) {
      if (settings != this@SettingsChangeLogger.settings) {
        // At most the first ten characters of stripeKey and logdnaKey reach the log. Null entries are
        // dropped before the rest are joined with commas.
        val diffs = arrayOf<String?>(
            SettingsDiffs.describe(this?.apiHost(), "apiHost", settings.apiHost()),
            SettingsDiffs.describe(this?.wsHost(), "wsHost", settings.wsHost()),
            SettingsDiffs.describe(this?.upgradeRecommended(), "upgradeRecommended",
                settings.upgradeRecommended()),
            SettingsDiffs.describe(this?.upgradeRequired(), "upgradeRequired",
                settings.upgradeRequired()),
            SettingsDiffs.describe(this?.dispatchingPhone(), "dispatchingPhone",
                settings.dispatchingPhone()),
            SettingsDiffs.describe(this?.driverReferralUrl(), "driverReferralUrl",
                settings.driverReferralUrl()),
            SettingsDiffs.describe(this?.passengerReferralUrl(), "passengerReferralUrl",
                settings.passengerReferralUrl()),
            SettingsDiffs.describe(this?.stripeKey()?.take(10), "stripeKey",
                settings.stripeKey()?.take(10)),
            SettingsDiffs.describe(this?.logdnaKey()?.take(10), "logdnaKey",
                settings.logdnaKey()?.take(10)),
            SettingsDiffs.describe(this?.bounds(), "bounds", settings.bounds()))
        AppLogger.info(
            logger,
            Labels.labeled(
                "Settings:",
                Concat.of(
                    "SettingsDiff(",
                    TextJoins.joinToString(ArrayFilters.filterNotNull(diffs), ",", null, null, null, 62),
                    ")")),
            null,
            arrayOf<Any>(),
            6)
      }
    }
    // Stored whether or not anything was logged.
    this.settings = settings
  }
}
