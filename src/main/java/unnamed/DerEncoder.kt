package unnamed

import java.io.OutputStream

/** ASN.1 output in DER (mode 0) or DL (mode 1) form to [out]; nested objects are written in the same form, so both factories give this stream. */
class DerEncoder(out: OutputStream?, val mode: Int) : Asn1OutputStream(out as Any?, 23) {
    override fun newDerOutputStream(): DerEncoder = this

    override fun newDlOutputStream(): DerEncoder = this
}
