package unnamed

/** The platform side of text input: takes and gives back the input focus of the host view. */
interface PlatformTextInputHost {
    fun requestInputFocus()

    fun releaseInputFocus()
}
