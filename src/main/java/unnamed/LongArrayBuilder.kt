package unnamed

/** Builds a [ULongArray]: [storage] grows as values are added at [position]. */
class LongArrayBuilder : PrimitiveArrayBuilder<ULongArray>() {
    var storage: LongArray = LongArray(0)

    fun checkCapacity(requiredCapacity: Int = position + 1) {
        if (storage.size < requiredCapacity) {
            storage = storage.copyOf(requiredCapacity.coerceAtLeast(storage.size * 2))
        }
    }

    override fun build(): ULongArray = storage.copyOf(position).asULongArray()
}
