package unnamed

/** The backend's orders API. */
class OrderRemoteStorage(tag: String = "OrderRemoteStorage") : RemoteStorage(tag)
