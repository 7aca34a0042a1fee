package unnamed

import java.io.Serializable

/** An order extra (child seat, pet, ...); the order's extras are the selected ones. */
data class ExtraItem(
    val id: String,
    val name: String
) : Serializable {
    /** The extra as the set-extras mutation takes it: its id. */
    fun toInput(): String = id
}
