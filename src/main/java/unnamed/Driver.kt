package unnamed

import java.io.Serializable

/** The driver assigned to an order. */
data class Driver(
    val name: String?,
    val phone: String?
) : Serializable {
    fun displayName(): String? = name
}
