package unnamed

/** Anything that can give the ASN.1 object to write for it. */
interface ElementWrapper {
    fun writable(): Asn1Writable
}
