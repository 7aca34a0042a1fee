package unnamed

/** A company (taxi operator) and its city: what the app keeps of the chosen one ([AppPreferences.saveCompany]). */
data class Company(
    val id: String,
    val locale: String?,
    val name: String?,
    val city: String?,
    val center: Center?,
    val area: MapBounds?,
    val website: String?,
) {
    /** A point in degrees. */
    data class Center(val latitude: Double, val longitude: Double) {
        fun latitude(): Double = latitude

        fun longitude(): Double = longitude
    }

    fun companyName(): String? = name

    fun cityName(): String? = city

    fun cityCenter(): Center? = center

    fun bounds(): MapBounds? = area

    fun websiteUrl(): String? = website
}
