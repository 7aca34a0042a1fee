package unnamed

/** One load job (Glide's EngineJob) as the pooled job factory builds it from its executors, listeners and pool; nothing here runs a load. */
@Suppress("UNUSED_PARAMETER")
class RenderEngine(
    diskCacheExecutor: ImageResource,
    sourceExecutor: ImageResource,
    sourceUnlimitedExecutor: ImageResource,
    animationExecutor: ImageResource,
    listener: JobListener,
    resourceListener: Decoder,
    pool: ObjectPool
)
