/*
 * Pairs a typename with its settings fragment; toString prints the name Settings.
 */
package unnamed

data class Settings2(
    val __typename: String,
    val settingsFragment: SettingsFragment,
) {
    override fun toString(): String {
        return "Settings(__typename=$__typename, settingsFragment=$settingsFragment)"
    }
}
