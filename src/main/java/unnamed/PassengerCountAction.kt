package unnamed

import com.belveto.passenger.R

/** Shows the passenger count [shown] on the order card's passenger button ([default] is the setting). */
class PassengerCountAction(
    private val view: MapFragment,
    private val shown: Int,
    private val default: Int
) : Function0<Unit> {
    override fun invoke() {
        val template = view.getString(R.string.adress_support_text)
        view.binding.bMapOrderExtras.supportText.text = Patterns.format(template, MapParams.of(Pair("number", shown.toString())))
    }
}
