package unnamed

/** Opens an activity for its result from the current activity: the activity-result role of [Asn1OutputStream]. */
typealias ActivityResultRequester = Asn1OutputStream
