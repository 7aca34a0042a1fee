package unnamed

import androidx.lifecycle.MutableLiveData

/** What the place presenter publishes to: the rows found for the current term. */
interface PlaceView {
    val placeResultsObservable: MutableLiveData<List<AddressSelection>>
}
