package unnamed

/** Told when an engine job finishes or is cancelled (Glide's EngineJobListener). */
interface JobListener
