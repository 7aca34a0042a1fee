package unnamed

/** The log of reading the app's locales_config.xml. */
object LocaleConfigReader {
    @JvmField
    val logger = Logger("LocaleConfigReader")
}
