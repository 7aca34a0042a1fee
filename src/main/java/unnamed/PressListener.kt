package unnamed

/** Told when a press starts and when it ends. */
interface PressListener {
    fun onPressStart()

    fun onPressEnd()
}
