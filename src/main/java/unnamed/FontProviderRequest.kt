package unnamed

/** A request for a downloadable font: the provider's authority and package, the certificate sets it must be signed with, and the query. */
class FontProviderRequest(
    val providerAuthority: String,
    val providerPackage: String,
    val certificates: List<List<ByteArray>>,
    val query: String
)
