package unnamed

/** Starts an activity for a result and gives the result as a Single: the activity-result role of [Asn1OutputStream]. */
typealias ActivityResultStarter = Asn1OutputStream
