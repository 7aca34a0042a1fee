/*
 * Represents a named place with an optional id and region, a GeoPoint location and a kind tag,
 * which defaults to "location". Gson maps it, and it can be parcelled and Java-serialized. The
 * latitude and longitude properties are read from the location when the object is constructed. The
 * companion holds marker places at ORIGIN that differ only in name and kind; PICK_ON_MAP and
 * CURRENT_LOCATION are the same instances as CENTER_PLACE and MY_PLACE.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

public data class Place(
    @SerializedName("id")
    public val id: String?,

    @SerializedName("name")
    public val name: String,

    @SerializedName("region")
    public val region: String?,

    @SerializedName("location")
    private val location: GeoPoint,

    @SerializedName("kind")
    public val kind: String = "location",
  ) : Parcelable, java.io.Serializable {

    /**
     * Copied once at construction, so these values match the location passed to the constructor.
     */
    val latitude: Double = location.getLatitude()

        val longitude: Double = location.getLongitude()

        fun getLocation(): GeoPoint {
            return this.location
        }

        fun getLatLng(): LatLng {
            return this.location.toLatLng()
        }

        override fun describeContents(): Int {
            return 0
        }

        fun toSearchItem(): SearchItem {
            return SearchItem(TextHelper.wrap(this.name), this.latitude, this.longitude)
        }

    companion object {
        /**
         * Data-class equality includes kind, so these markers are not equal to one another even
         * though they share a name and location.
         */
        val MY_PLACE = Place(null, "...", null, GeoPoint.ORIGIN, "my")
        val CENTER_PLACE = Place(null, "...", null, GeoPoint.ORIGIN, "center")
        val TARGET_PLACE = Place(null, "...", null, GeoPoint.ORIGIN, "target")
        @JvmField val CREATOR: Parcelable.Creator<Place> = ParcelCreator(8)

        /** No place: an empty name at ORIGIN. */
        @JvmField val EMPTY = Place(null, "", null, GeoPoint.ORIGIN, "empty")

        /** The search screen's choice to pick the point on the map (the map centre). */
        @JvmField val PICK_ON_MAP = CENTER_PLACE

        /** The search screen's choice of the user's current location. */
        @JvmField val CURRENT_LOCATION = MY_PLACE
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(name)
        writeString(region)
        // The location's two doubles are written between region and kind, so CREATOR must read id,
        // name, region, latitude, longitude and kind in that order.
        location.writeToParcel(parcel, flags)
        writeString(kind)
    }
}
