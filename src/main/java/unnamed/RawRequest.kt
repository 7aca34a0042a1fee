package unnamed

/** A backend request whose body is sent as it is rather than as a GraphQL operation. */
interface RawRequest
