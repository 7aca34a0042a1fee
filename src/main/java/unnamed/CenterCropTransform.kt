package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/** Loads models that name a local file (a File or a path string) as a stream; [factory] is the factory that built it. */
class CenterCropTransform(val factory: Asn1OutputStream, val kind: Int) : Transformer {
    override fun handles(model: Any): Boolean = model is File || (model is String && model.startsWith("/"))

    override fun open(model: Any): InputStream = FileInputStream(if (model is File) model else File(model.toString()))
}
