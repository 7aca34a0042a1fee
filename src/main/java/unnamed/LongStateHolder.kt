package unnamed

/** A snapshot Long state: reads go through its [record]. */
open class LongStateHolder {
    lateinit var record: LongStateRecord

    fun readValue(): Long = record.value

    override fun toString(): String = "MutableLongState(value=${readValue()})"
}
