package unnamed

/** The backend's login API. */
class LoginRemoteStorage(tag: String = "LoginRemoteStorage") : RemoteStorage(tag)
