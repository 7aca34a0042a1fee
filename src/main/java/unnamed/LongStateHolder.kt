package unnamed

/** A snapshot Long state: reads and writes go through its [record]. */
open class LongStateHolder {
    lateinit var record: LongStateRecord

    fun readValue(): Long = record.value

    fun writeValue(value: Long) {
        record.value = value
    }

    override fun toString(): String = "MutableLongState(value=${readValue()})"
}
