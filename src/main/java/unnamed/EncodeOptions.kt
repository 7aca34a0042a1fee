package unnamed

/** Options of one encode (Glide's Options): named values, read by key. */
class EncodeOptions(val values: Map<String, Any?> = emptyMap()) {
    operator fun get(key: String): Any? = values[key]
}
