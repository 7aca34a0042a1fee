package unnamed

/** An enum serializer: the enum's serial name, its [values], and the [descriptor] given for it, if any (else one is built on first use). */
class StateHolder(val serialName: String, val values: Array<out Enum<*>>) {
    var descriptor: TypeDescriptor? = null
}
