package unnamed

/** The backend's promotions API. */
class PromotionRemoteStorage(tag: String = "PromotionRemoteStorage") : RemoteStorage(tag)
