/*
 * Pairs a GraphQL __typename with a SettingsFragment and compares both by value. The no-argument
 * constructor uses the typename "Settings" and a default fragment. equals checks the typename
 * first and then the fragment, and hashCode combines the same two fields with 31, so it stays
 * consistent with equals.
 */
package unnamed

public data class Settings(
    public final val __typename: String,
    public final val settingsFragment: SettingsFragment,
) {
    /** Settings before the backend sent any: the fragment's defaults. */
    constructor() : this("Settings", SettingsFragment())

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true;
        } else if (other !is Settings) {
            return false;
        } else {
            val otherSettings: Settings = other;
            if (this.__typename != otherSettings.__typename) {
                return false;
            } else {
                return this.settingsFragment == otherSettings.settingsFragment;
            }
        }
    }

    public override fun hashCode(): Int {
        return this.__typename.hashCode() * 31 + this.settingsFragment.hashCode();
    }

    public override fun toString(): String {
        return "Settings(__typename=" + this.__typename + ", settingsFragment=" + this.settingsFragment + ")";
    }
}
