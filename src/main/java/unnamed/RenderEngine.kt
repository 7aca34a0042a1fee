package unnamed

/** One load job (Glide's EngineJob): runs [load] on the executor picked for it and reports the result to [listener]. */
class RenderEngine(
    val diskCacheExecutor: ImageResource,
    val sourceExecutor: ImageResource,
    val sourceUnlimitedExecutor: ImageResource,
    val animationExecutor: ImageResource,
    val listener: JobListener,
    val resourceListener: Decoder,
    val pool: ObjectPool
) {
    @Volatile
    var isCancelled = false
        private set

    fun start(key: Any?, useUnlimited: Boolean, load: () -> Any?) {
        val executor = if (useUnlimited) sourceUnlimitedExecutor else sourceExecutor
        executor.execute {
            if (isCancelled) {
                listener.onJobCancelled(this, key)
            } else {
                listener.onJobComplete(this, key, load())
            }
        }
    }

    fun cancel() {
        isCancelled = true
    }

    fun release() {
        isCancelled = false
        pool.release(this)
    }
}
