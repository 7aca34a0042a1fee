package unnamed

/** The country list with its search box: [CountryNumberFragment]. */
typealias CountrySearchScreen = CountryNumberFragment
