package unnamed

/** Takes a value back when a waiting call is cancelled. */
fun interface ValueEmitter {
    fun emit(value: Any?)
}
