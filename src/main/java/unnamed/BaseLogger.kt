package unnamed

/** A class that logs under its own tag: it is its own [logger]. */
open class BaseLogger(tag: String) : Logger(tag) {
    val logger: Logger get() = this
}
