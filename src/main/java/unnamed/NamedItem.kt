package unnamed

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/**
 * A country of the phone-login picker: a region of libphonenumber with its calling code. The
 * texts are computed on first use by [PhoneRegionValue].
 */
class NamedItem(val regionCode: String, val phoneNumberUtil: PhoneNumberUtil) {

    private val countryCodeLazy: Lazy<Any> = lazy(PhoneRegionValue(this, 0))
    private val namePhoneLazy: Lazy<Any> = lazy(PhoneRegionValue(this, 1))
    private val localeLazy: Lazy<Any> = lazy(PhoneRegionValue(this, 2))

    /** The country's name in the device language. */
    val addressWithoutQuarterDistrictAndOblast: Lazy<Any> = lazy(PhoneRegionValue(this, 3))

    /** The words of the name, for the search. */
    val suggestions: Lazy<Any> = lazy(PhoneRegionValue(this, 4))

    /** The calling code without the plus, or "" for a region without one. */
    val countryCode: String get() = countryCodeLazy.value as String

    /** The calling code as it is dialled, such as "+49". */
    val namePhone: String get() = namePhoneLazy.value as String

    val locale: Locale get() = localeLazy.value as Locale

    val name: String get() = addressWithoutQuarterDistrictAndOblast.value as String

    fun displayName(): String = "$name $namePhone"

    /**
     * True when [phone] (digits, with or without the plus) is a number of this country: it starts
     * with the calling code and, where several regions share the code, belongs to this one (the
     * code's main region while the number is too short to tell).
     */
    fun matches(phone: String): Boolean {
        val digits = phone.filter { it.isDigit() }
        if (countryCode.isEmpty() || !digits.startsWith(countryCode)) {
            return false
        }
        val number = try {
            phoneNumberUtil.parse("+$digits", null)
        } catch (e: NumberParseException) {
            null
        }
        val numberRegion = number?.let { phoneNumberUtil.getRegionCodeForNumber(it) }
        val region = if (numberRegion == null || numberRegion == PhoneNumberUtil.REGION_CODE_FOR_NON_GEO_ENTITY) {
            phoneNumberUtil.getRegionCodeForCountryCode(countryCode.toInt())
        } else {
            numberRegion
        }
        return region == regionCode
    }

    override fun toString(): String = "NamedItem($regionCode)"

    companion object {
        /** Every region that has a calling code, by name. */
        @JvmField
        val all: Lazy<Any> = lazy {
            val util = PhoneNumberUtil.getInstance()
            util.supportedRegions
                .map { NamedItem(it, util) }
                .filter { it.countryCode.isNotEmpty() }
                .sortedBy { it.name }
        }

        /** The country of [regionCode], if it has a calling code. */
        fun find(regionCode: String?): NamedItem? =
            (all.value as List<*>).firstOrNull { (it as NamedItem).regionCode == regionCode } as NamedItem?
    }
}
