package unnamed

/** A keyed message from the backend. */
data class KeyMessage(val key: String, val message: String)

/** A file upload slot from the backend. */
data class UploadResult(val id: String?, val uploadUrl: String?, val publicUrl: String?, val error: String?)
