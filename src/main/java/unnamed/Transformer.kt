package unnamed

import java.io.InputStream

/** Loads the data of a model it handles (Glide's ModelLoader): [handles] says whether it can, [open] gives the data. */
interface Transformer {
    fun handles(model: Any): Boolean

    fun open(model: Any): InputStream
}
