package unnamed

/** The backend's payment cards API. */
class CardsRemoteStorage(tag: String = "CardsRemoteStorage") : RemoteStorage(tag)
