package unnamed

/** The bound reference `fragment::countryCodeSelected` (named by [name] and its JVM [signature]) that the country list calls with the chosen country. */
class CountryCodeSelectedReference(
    private val arity: Int,
    private val receiver: Any?,
    private val owner: Class<*>,
    private val name: String,
    private val signature: String,
    private val flags: Int,
) : (Any?) -> Unit {

    override fun invoke(item: Any?) {
        (receiver as CountryNumberFragment).countryCodeSelected(item as NamedItem)
    }

    override fun toString(): String = "${owner.simpleName}::$name"
}
