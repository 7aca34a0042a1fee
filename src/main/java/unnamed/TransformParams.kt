package unnamed

/** What a [LoaderFactory] may build its loader from: the other loaders, by model class (Glide's MultiModelLoaderFactory). */
class TransformParams(val loaders: Map<Class<*>, Transformer> = emptyMap())
