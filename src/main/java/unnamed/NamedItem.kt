/*
 * Describes one libphonenumber region for a phone picker and tells whether a typed number belongs
 * to it. Its calling code, names and locale are computed lazily through PhoneRegionValue, one slot
 * number each. The companion builds, once, the list of all supported regions that have a calling
 * code, sorted by name.
 */
package unnamed

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/** A country of the phone-login picker: a region of libphonenumber with its calling code. */
class NamedItem(val regionCode: String, val phoneNumberUtil: PhoneNumberUtil) {

    /**
     * Slots 0 to 4 of PhoneRegionValue back these fields. The getters below cast the results, so a
     * slot that returns another type throws.
     */
    private val countryCodeLazy: Lazy<Any> = lazy(PhoneRegionValue(this, 0))
    private val namePhoneLazy: Lazy<Any> = lazy(PhoneRegionValue(this, 1))
    private val localeLazy: Lazy<Any> = lazy(PhoneRegionValue(this, 2))

    val addressWithoutQuarterDistrictAndOblast: Lazy<Any> = lazy(PhoneRegionValue(this, 3))

    val suggestions: Lazy<Any> = lazy(PhoneRegionValue(this, 4))

    val countryCode: String get() = countryCodeLazy.value as String

    val namePhone: String get() = namePhoneLazy.value as String

    val locale: Locale get() = localeLazy.value as Locale

    val name: String get() = addressWithoutQuarterDistrictAndOblast.value as String

    fun displayName(): String = "$name $namePhone"

    fun matches(phone: String): Boolean {
        val digits = phone.filter { it.isDigit() }
        // A quick prefix test on the digits alone: "+7 (999)" gives 7999, which passes for code 7.
        if (countryCode.isEmpty() || !digits.startsWith(countryCode)) {
            return false
        }
        val number = try {
            phoneNumberUtil.parse("+$digits", null)
        } catch (e: NumberParseException) {
            null
        }
        val numberRegion = number?.let { phoneNumberUtil.getRegionCodeForNumber(it) }
        // When parsing fails or the number has no geographic region, the main region of the
        // calling code decides. Regions that share a code then all resolve to that main one.
        val region = if (numberRegion == null || numberRegion == PhoneNumberUtil.REGION_CODE_FOR_NON_GEO_ENTITY) {
            phoneNumberUtil.getRegionCodeForCountryCode(countryCode.toInt())
        } else {
            numberRegion
        }
        return region == regionCode
    }

    override fun toString(): String = "NamedItem($regionCode)"

    companion object {
        @JvmField
        val all: Lazy<Any> = lazy {
            val util = PhoneNumberUtil.getInstance()
            util.supportedRegions
                .map { NamedItem(it, util) }
                .filter { it.countryCode.isNotEmpty() }
                .sortedBy { it.name }
        }

        /**
         * Reading all here builds the full region list on first use, and an unknown or null code
         * gives null.
         */
        fun find(regionCode: String?): NamedItem? =
            (all.value as List<*>).firstOrNull { (it as NamedItem).regionCode == regionCode } as NamedItem?
    }
}
