package unnamed

/** Performs haptic feedback. */
interface HapticPerformer {
    fun performHapticFeedback()
}
