package unnamed

/** The backend's vouchers API. */
class VoucherRemoteStorage(tag: String = "VoucherRemoteStorage") : RemoteStorage(tag)
