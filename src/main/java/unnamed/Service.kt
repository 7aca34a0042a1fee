package unnamed

import java.io.Serializable

/** A ride service (car class) the order can be placed with. */
data class Service(
    val id: String,
    val name: String,
    val price: String?
) : Serializable
