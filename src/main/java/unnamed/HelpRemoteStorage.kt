package unnamed

/** The backend's help and support API. */
class HelpRemoteStorage(tag: String = "HelpRemoteStorage") : RemoteStorage(tag)
