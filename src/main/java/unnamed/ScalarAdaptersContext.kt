package unnamed

import java.util.LinkedHashMap

/**
 * Context element that holds an adapter map and options, looked up under KEY.
 */
class ScalarAdaptersContext(adapters: LinkedHashMap<Any?, Any?>, options: AdapterOptions) : OperationContextElement {
    @JvmField
    val adapterOptions: AdapterOptions = options

    @JvmField
    val adaptersMap: Map<Any?, Any?> = adapters

    override val key: ElementKey get() = KEY

    /**
     * The builder gets a copy of the current entries, so editing it leaves this map unchanged.
     */
    fun newBuilder(): ScalarAdaptersBuilder {
        val builder = ScalarAdaptersBuilder()
        builder.adapters.putAll(adaptersMap)
        return builder
    }

    override fun minusKey(key: OperationContextKey): OperationContext {
        return ApplyOutcome.minusKey(this, key)
    }

    override fun fold(initial: Any?): Any? {
        return FoldOperation.DEFAULT.invoke(initial, this)
    }

    override fun get(key: OperationContextKey): OperationContextElement? {
        return ApplyOutcome.getElement(this, key)
    }

    override fun plus(context: OperationContext): OperationContext {
        return ContextUtils.plus(this, context)
    }

    companion object {
        @JvmField
        val KEY = ElementKey()

        @JvmField
        val Empty: ScalarAdaptersContext

        init {
            val serializeDefaults: Boolean? = null
            // Empty has no adapters. serializeDefaults is null, and null == true is false, so this
            // flag is off.
            Empty = ScalarAdaptersContext(LinkedHashMap(), AdapterOptions(null, null, serializeDefaults == true, 0))
            LinkedHashMap<Any?, Any?>()
            serializeDefaults == true
        }
    }
}
