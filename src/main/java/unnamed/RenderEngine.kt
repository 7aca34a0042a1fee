package unnamed

import androidx.core.util.Pools
import java.util.concurrent.Executor

/** One load job (Glide's EngineJob) as the pooled job factory builds it from its executors, listeners and pool; nothing here runs a load. */
@Suppress("UNUSED_PARAMETER")
class RenderEngine(
    diskCacheExecutor: Executor,
    sourceExecutor: Executor,
    sourceUnlimitedExecutor: Executor,
    animationExecutor: Executor,
    listener: JobListener,
    resourceListener: Decoder,
    pool: Pools.Pool<Any>
)
