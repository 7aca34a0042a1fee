package unnamed

/** Builds a [LongArrayHolder]: [storage] grows as values are added at [position]. */
class LongArrayBuilder : PrimitiveArrayBuilder<LongArrayHolder>() {
    var storage: LongArray = LongArray(0)

    fun checkCapacity(requiredCapacity: Int = position + 1) {
        if (storage.size < requiredCapacity) {
            storage = storage.copyOf(requiredCapacity.coerceAtLeast(storage.size * 2))
        }
    }

    override fun build(): LongArrayHolder = storage.copyOf(position).asULongArray()
}
