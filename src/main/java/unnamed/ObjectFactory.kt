package unnamed

/** Makes a new object each call, for a pool to hand out (Glide's FactoryPools.Factory). */
interface ObjectFactory {
    fun create(): Any?
}
