package unnamed

import java.io.Serializable

/** The car of an assigned order; [colorHex] is a colour Color.parseColor accepts ("#RRGGBB"). */
data class Car(
    val model: String?,
    val plateNumber: String?,
    val colorHex: String?
) : Serializable
