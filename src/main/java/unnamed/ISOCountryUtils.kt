package unnamed

/** The countries of the phone-login picker. */
object ISOCountryUtils {
    @Suppress("UNCHECKED_CAST")
    fun countryList(): List<NamedItem> = NamedItem.all.value as List<NamedItem>
}
