package unnamed

/** Apollo's built-in adapters under the name the login adapters use. */
typealias ResponseAdapters = ObjectAdapters
