package unnamed

/** The backend's order extras API. */
class ExtrasRemoteStorage(tag: String = "ExtrasRemoteStorage") : RemoteStorage(tag)
