package unnamed

/** An ASN.1 object that writes its own encoding, with or without its tag. */
interface Asn1Writable {
    fun encode(out: Asn1OutputStream, withTag: Boolean)
}
