package unnamed

/** Navigator provider: the navigators by the name of their [aw2] annotation. */
open class cw2 {
    private val navigators = LinkedHashMap<String, yu2>()

    fun addNavigator(navigator: yu2): yu2? {
        val name = navigator.javaClass.getAnnotation(aw2::class.java)?.value
            ?: throw IllegalArgumentException("No @Navigator.Name annotation found for ${navigator.javaClass.simpleName}")
        return navigators.put(name, navigator)
    }

    fun getNavigator(name: String): yu2 =
        navigators[name] ?: throw IllegalStateException("Could not find Navigator with name \"$name\".")
}
