package unnamed

/** The backend's documents (terms, privacy) API. */
class DocumentsRemoteStorage(tag: String = "DocumentsRemoteStorage") : RemoteStorage(tag)
