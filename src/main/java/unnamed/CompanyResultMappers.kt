/*
 * Converts a Companies response into Company values and skips entries without an id.
 */
package unnamed

import com.apollographql.apollo3.api.ApolloResponse

/** Maps the companies query to the companies the app keeps. */
object CompanyResultMappers {
    @JvmField
    val COMPANIES: (Any) -> List<Company> = { data ->
        ((data as ApolloResponse<*>).data as CompaniesQuery.Data).companies.mapNotNull { toCompany(it) }
    }

    @JvmStatic
    fun toCompany(fragment: CompanyFragment): Company? {
        val id = fragment.id ?: return null
        // Arguments follow Company's order, with locale before name, unlike the fragment's field
        // order.
        return Company(
            id,
            fragment.locale,
            fragment.name,
            fragment.cityName,
            fragment.center?.let { Company.Center(it.latitude, it.longitude) },
            fragment.bounds?.boundsFragment?.let { MapBounds(it.north, it.west, it.south, it.east) },
            fragment.websiteUrl,
        )
    }
}
