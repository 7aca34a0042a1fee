package unnamed

import java.io.Serializable

/** An order extra (child seat, pet, ...); the order's extras are the selected ones. */
data class ExtraItem(
    val id: String,
    val name: String
) : Serializable {
    fun toInput(): String = id
}
