package unnamed

/** A screen where the user enters one value; submit hands it to whoever opened the screen. */
abstract class ValueInputFragment(screenName: String) : BaseFragment(screenName) {

    abstract fun currentValue(): Any?

    fun submit(value: Any?) {
        logger.debug("submit $value")
        finishWithResult(value)
    }
}
