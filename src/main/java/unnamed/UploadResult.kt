package unnamed

/** A file upload slot from the backend: where to upload ([uploadUrl]) and where the file is then seen ([publicUrl]), or an error. */
data class UploadResult(val id: String?, val uploadUrl: String?, val publicUrl: String?, val error: String?)
