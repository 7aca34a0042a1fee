package unnamed

/** Told when an engine job finishes or is cancelled (Glide's EngineJobListener). */
interface JobListener {
    fun onJobComplete(job: RenderEngine, key: Any?, resource: Any?)

    fun onJobCancelled(job: RenderEngine, key: Any?)
}
