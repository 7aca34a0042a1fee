/*
 * Casts its three untyped arguments by index and applies one change to the map screen. The slots
 * mean different things per index: the view sits in c for 4, in b for 5 and in a for 6. Any other
 * index does nothing, and each branch except 0 returns Unit.
 */
package unnamed

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.belveto.passenger.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MarkerOptions

/** Several small actions in one class, picked by [index]: 0 the magnifier's source centre, 4 the address card, 5 the nearby cars' markers, 6 the note text. */
class MapUpdateAction(
    private val a: Any?,
    private val index: Int,
    private val b: Any?,
    private val c: Any?
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (index) {
            0 -> return magnifierSourceCenter(a, b, c)
            4 -> {
                val view = c as MapFragment
                val pickup = a as Place?
                val dropoff = b as Place?
                val card = view.binding.layoutAddressCard
                // The card stays visible while either address is set, and a missing one shows
                // empty text. For example, a pickup alone gives an empty dropoff line and hint.
                card.root.isVisible = pickup != null || dropoff != null
                card.pickupText.text = pickup?.name ?: ""
                card.dropoffText.text = dropoff?.name ?: ""
                card.pickupHint.text = pickup?.region ?: ""
                card.dropoffHint.text = dropoff?.region ?: ""
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val candidates = a as List<Candidate>
                val view = b as MapFragment
                val map = c as GoogleMap
                // Every earlier car marker leaves the map and the table before new ones are added,
                // so a shorter list leaves no old markers behind.
                view.candidateMarkers.values.forEach { it?.remove() }
                view.candidateMarkers.clear()
                val icon = view.candidateIcon.value
                // Keys follow list position (candidate0, candidate1, …), so a marker is not tied
                // to the same car from one update to the next.
                candidates.forEachIndexed { i, candidate ->
                    view.candidateMarkers["candidate$i"] = map.addMarker(
                        MarkerOptions().position(candidate.getLatLng()).icon(icon).anchor(0.5f, 0.5f).flat(true)
                    )
                }
            }
            6 -> {
                val view = a as MapFragment
                val note = b as String?
                val hintRes = c as Int?
                val text: AppCompatTextView = view.binding.bMapOrderExtras.searchText
                // A null or blank note shows a hint instead: the given resource if there is one,
                // else map_note_hint.
                if (note.isNullOrBlank()) {
                    if (hintRes != null) text.setText(hintRes) else text.setText(R.string.map_note_hint)
                } else {
                    text.text = note
                }
            }
        }
        return Unit
    }
}
