package unnamed

/** The backend's user API. */
class UserRemoteStorage(tag: String = "UserRemoteStorage") : RemoteStorage(tag)
