package unnamed

/** Describes one settings field's change. */
object SettingsDiffs {
    @JvmStatic
    fun describe(old: Any?, name: String, new: Any?): String? = if (old == new) null else "$name:$old->$new"
}

/** Log texts with a label. */
object Labels {
    @JvmStatic
    fun labeled(label: String, text: String): String = "$label $text"
}

/** String concatenation. */
object Concat {
    @JvmStatic
    fun of(vararg parts: String?): String = parts.joinToString("") { it.orEmpty() }
}

/** Joining values into one text. */
object TextJoins {
    @JvmStatic
    fun joinToString(
        values: Iterable<Any?>, separator: CharSequence, prefix: CharSequence?, postfix: CharSequence?,
        transform: ((Any?) -> CharSequence)?, mask: Int
    ): String = values.joinToString(separator, prefix ?: "", postfix ?: "", transform = transform)
}

/** Array filters. */
object ArrayFilters {
    @JvmStatic
    fun <T : Any> filterNotNull(values: Array<out T?>): List<T> = values.filterNotNull()
}

/** Is told of each settings change. */
interface SettingsListener {
    fun logSettingsChange(settings: Settings)
}

/** A class that logs under its own tag. */
open class BaseLogger(tag: String) : Logger(tag) {
    val logger: Logger get() = this
}
