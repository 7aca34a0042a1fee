/*
 * Stores an immutable latitude/longitude pair. Gson maps it under "latitude" and "longitude", and
 * it can also be parcelled or Java-serialized. It converts to an android Location or a maps
 * LatLng. Equality and hashing follow the two doubles, and ORIGIN is the 0,0 point.
 */
package unnamed

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

class GeoPoint constructor(
    @SerializedName("latitude")
    private val latitude: Double,

    @SerializedName("longitude")
    private val longitude: Double,
) : Parcelable, java.io.Serializable {

    fun toAndroidLocation(): Location = Location("").apply {
        this.latitude = this@GeoPoint.latitude
        this.longitude = this@GeoPoint.longitude
    }

    fun getLatitude(): Double = this.latitude

    fun getLongitude(): Double = this.longitude

    fun toLatLng(): LatLng = LatLng(latitude, longitude)

    companion object {

        @JvmField val ORIGIN = GeoPoint(0.0, 0.0)
        @JvmField val CREATOR: Parcelable.Creator<GeoPoint> = ParcelCreator(2)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeoPoint) return false
        // Double.compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which agrees
        // with Double.hashCode in hashCode below.
        if (latitude.compareTo(other.latitude) != 0) return false
        return longitude.compareTo(other.longitude) == 0
    }

    override fun hashCode(): Int = latitude.hashCode() * 31 + longitude.hashCode()

    override fun toString(): String = "Location(latitude=" + latitude + ", longitude=" + longitude + ")"

    /**
     * Latitude is written before longitude, so CREATOR must read the two doubles in that same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeDouble(latitude)
        writeDouble(longitude)
    }
}
