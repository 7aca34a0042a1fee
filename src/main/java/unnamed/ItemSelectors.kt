package unnamed

/** The checked items of a FilterListFragment, and their values. */
object ItemSelectors {

    /** One row of a filter list: a value and whether it is checked. */
    data class Item(val value: Any?, var checked: Boolean)

    @JvmField
    val FILTER: (Any?) -> Boolean = { (it as Item).checked }

    @JvmField
    val MAPPER: (Any?) -> Any? = { (it as Item).value }
}
