package unnamed

/**
 * The custom scalar adapters of an operation, with their adapter options, looked up in the
 * execution context under their key: Apollo's own class, so that the generated code here runs in
 * the real client.
 */
typealias ScalarAdaptersContext = com.apollographql.apollo3.api.CustomScalarAdapters
