package unnamed

/** The centre of a company's city, in degrees. */
data class CompanyCenter(val latitude: Double, val longitude: Double)
