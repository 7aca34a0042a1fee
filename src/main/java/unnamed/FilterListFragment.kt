package unnamed

/** A list of checkable items (filters, extras); applying hands the values of the checked ones to whoever opened the screen. */
abstract class FilterListFragment(screenName: String) : BaseFragment(screenName) {

    class State(var items: List<ItemSelectors.Item> = emptyList())

    val state = State()

    fun applySelection(values: List<Any?>) {
        logger.debug("applySelection $values")
        finishWithResult(values)
    }
}
