package unnamed

/** Describes one settings field's change. */
object SettingsDiffs {
    /** "name:old->new" when the values differ, null when they are equal. */
    @JvmStatic
    fun describe(old: Any?, name: String, new: Any?): String? = if (old == new) null else "$name:$old->$new"
}
