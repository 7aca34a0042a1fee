/*
 * Keeps a Long in a state record set at construction, writes readValue() to the parcel as one
 * long, and exposes a StateParcelCreator built with case 17 as CREATOR.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * [ParcelableLongValue] provides a way to pass [Long] as `Parcelable`.
 * */
class ParcelableLongValue(l: Long) : LongStateHolder(), Parcelable {
    init {
        record = LongStateRecord(l)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableLongValue> = StateParcelCreator(17)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(readValue())
    }
}
