package unnamed

/** Builds the [Transformer] (model loader) of one kind of model (Glide's ModelLoaderFactory). */
interface LoaderFactory {
    fun createTransformer(params: TransformParams): Transformer
}
