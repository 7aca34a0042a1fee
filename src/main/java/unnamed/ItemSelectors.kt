package unnamed

/** The checked items of a FilterListFragment, and their values. */
object ItemSelectors {

    data class Item(val value: Any?, var checked: Boolean)

    @JvmField
    val FILTER: (Any?) -> Boolean = { (it as Item).checked }

    @JvmField
    val MAPPER: (Any?) -> Any? = { (it as Item).value }
}
