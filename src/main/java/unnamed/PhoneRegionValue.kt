/*
 * Derives display and lookup values from a NamedItem region, with the result chosen by an integer
 * kind. text() returns one of three strings: the calling code looked up by region code, the
 * region's country code prefixed with "+", or the locale's display country. invoke sends kinds 0,
 * 1 and 3 through text(), so kind 3 gives the display country. Kind 2 yields a country-only
 * Locale, and any other kind yields the region's name as words.
 */
package unnamed

import java.util.Locale
import kotlin.jvm.internal.Lambda

class PhoneRegionValue(private val region: NamedItem, private val kind: Int) : Lambda<Any>(0), () -> Any {

    fun text(): String {
        when (kind) {
            0 -> {
                val countryCodeForRegion = region.phoneNumberUtil.getCountryCodeForRegion(region.regionCode)
                // A non-positive code from the lookup yields an empty string rather than "0".
                if (countryCodeForRegion > 0) {
                    return countryCodeForRegion.toString()
                }
                return ""
            }
            1 -> {
                return "+" + region.countryCode
            }
            else -> return region.locale.displayCountry
        }
    }

    override fun invoke(): Any {
        when (kind) {
            0 -> return text()
            1 -> return text()
            2 -> return Locale("", region.regionCode)
            3 -> return text()
            else -> {
                // Lowercasing uses the region's own locale so that its case rules apply. Splitting
                // on single spaces gives empty strings where spaces repeat.
                val lowerCase = Patterns.normalize(region.name).lowercase(region.locale)
                return lowerCase.split(" ")
            }
        }
    }
}
