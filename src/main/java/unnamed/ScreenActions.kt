package unnamed

/** What a screen's content can do for a screen state: [provided] gives the values its content reads. */
interface ScreenActions {
    fun provided(state: ScreenState): Array<ProvidedValue>
}
