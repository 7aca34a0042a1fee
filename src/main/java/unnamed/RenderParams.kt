package unnamed

/** What an engine job is built from: its four executors, the job listener, the resource listener ([decoder]) and the [pool] jobs go back to. */
class RenderParams(
    val firstResource: Any?,
    val secondResource: Any?,
    val thirdResource: Any?,
    val fourthResource: Any?,
    val listener: Any?,
    val decoder: Any?,
    val pool: Any?
)
