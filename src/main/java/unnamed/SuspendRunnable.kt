package unnamed

/** A suspending block kept by an [Asn1OutputStream] of type 22. */
fun interface SuspendRunnable {
    suspend fun run(): Any?
}
