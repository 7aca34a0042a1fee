package unnamed

/** The backend's chat messages API. */
class MessagesRemoteStorage(tag: String = "MessagesRemoteStorage") : RemoteStorage(tag)
