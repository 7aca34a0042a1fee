package unnamed

/** A country of the phone-login picker: [NamedItem]. */
typealias CountryRecord = NamedItem
