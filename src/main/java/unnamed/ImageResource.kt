package unnamed

/** An executor an engine job runs its loads on (Glide's GlideExecutor). */
typealias ImageResource = java.util.concurrent.Executor
