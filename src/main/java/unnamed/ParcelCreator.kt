package unnamed

import android.os.Parcel
import android.os.Parcelable

/** The Parcelable creators of the app's models, chosen by [index]: 2 reads a [GeoPoint], 8 a [Place], in the order their fields were written. */
class ParcelCreator<T>(private val index: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (index) {
        2 -> GeoPoint(parcel.readDouble(), parcel.readDouble())
        8 -> Place(
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            GeoPoint(parcel.readDouble(), parcel.readDouble()),
            parcel.readString()!!
        )
        else -> throw IllegalArgumentException("no Parcelable creator $index")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (index) {
        2 -> arrayOfNulls<GeoPoint>(size)
        8 -> arrayOfNulls<Place>(size)
        else -> throw IllegalArgumentException("no Parcelable creator $index")
    } as Array<T?>
}
