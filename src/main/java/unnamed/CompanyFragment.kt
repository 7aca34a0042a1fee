/*
 * Holds nullable company data, from identity and locale to bounds and center.
 */
package unnamed

data class CompanyFragment(
    val id: String?,
    val name: String?,
    val cityName: String?,
    val locale: String?,
    val websiteUrl: String?,
    val bounds: Bounds2?,
    val center: CompanyCenter?
)
