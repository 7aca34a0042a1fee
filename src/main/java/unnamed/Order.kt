/*
 * An immutable snapshot of one order, built from API data by OrderJson. Only id and status are
 * required; every other field defaults to null or false. It is Serializable, so every nested type
 * it holds must also be Serializable for serialization to succeed.
 */
package unnamed

import java.io.Serializable

/** An order as the app shows it: its places, options, price, the driver and car once assigned, and the driver's position. */
data class Order(
    val id: String,
    val status: OrderStatus,
    val orderMode: OrderMode? = null,
    val pickup: Place? = null,
    val dropoff: Place? = null,
    val passengerCount: Int? = null,
    val note: String? = null,
    val paymentMethod: PaymentMethod? = null,
    val price: String? = null,
    val services: List<Service>? = null,
    val serviceId: String? = null,
    val extras: List<ExtraItem>? = null,
    val availableExtras: List<ExtraItem>? = null,
    val driver: Driver? = null,
    val car: Car? = null,
    val city: CityRecord? = null,
    val polyline: String? = null,
    val paymentFailed: Boolean = false,
    val paymentError: String? = null,
    val clientSecret: String? = null,
    val cancelReason: String? = null,
    val rating: Int? = null
) : Serializable {

    /**
     * A short log text naming only id and status; the JvmName gives the getter the JVM name
     * description.
     */
    val description: String
        @JvmName("description") get() = "Order(id=$id, status=${status.statusName})"

    /**
     * The getter's JvmName keeps it from clashing on the JVM with this method's name
     * getDescription.
     */
    fun getDescription(): String = description

    fun driverInfo(): Driver? = driver

    fun paymentMethod(): PaymentMethod? = paymentMethod

    fun paymentError(): String? = paymentError

    fun isPaymentFailed(): Boolean = paymentFailed
}
