package unnamed

/** A set of composition-local values a theme provides. */
interface ProvidedValues {
    fun provided(): Array<ProvidedValue>
}
