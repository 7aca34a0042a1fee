package unnamed

/** The backend's companies API. */
class CompanyRemoteStorage(tag: String = "CompanyRemoteStorage") : RemoteStorage(tag)
