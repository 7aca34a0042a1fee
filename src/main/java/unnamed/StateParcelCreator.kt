/*
 * Rebuilds state objects from a parcel by kind: kind 17 reads one long into a ParcelableLongValue,
 * and any other kind throws.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

/** Parcelable creators of the state classes: kind 17 reads a [ParcelableLongValue]. */
class StateParcelCreator<T>(private val kind: Int) : Parcelable.Creator<T> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        17 -> ParcelableLongValue(parcel.readLong()) as T
        else -> throw IllegalStateException("Unknown state parcel kind $kind")
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T> = when (kind) {
        // The array is typed by the element class and filled with nulls for the caller to set.
        17 -> arrayOfNulls<ParcelableLongValue>(size) as Array<T>
        else -> throw IllegalStateException("Unknown state parcel kind $kind")
    }
}
