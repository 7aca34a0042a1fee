package unnamed

import java.io.InputStream

/** Loads image data URLs ("data:image/...;base64,..."), decoded by [Asn1OutputStream.decodeImageDataUrl]. */
class FitCenterTransform(val factory: Asn1OutputStream) : Transformer {
    override fun handles(model: Any): Boolean = model.toString().startsWith("data:image")

    override fun open(model: Any): InputStream = Asn1OutputStream.decodeImageDataUrl(model.toString())
}
