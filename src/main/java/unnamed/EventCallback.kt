package unnamed

/** A callback bound to the [Asn1OutputStream] (type 16) that built it. */
class EventCallback(val owner: Asn1OutputStream)
