/*
 * Builds its whole view in code: a title, a NumberPicker limited to the arguments, and a Done
 * button. currentValue reads the picker, which exists only once onCreateView has run. The range
 * and the starting value are clamped so the picker never gets a max below its min or a value
 * outside the range.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.belveto.passenger.R

/** Picks the passenger count between the arguments "min" and "max", starting at "value"; Done (ClickDispatcher kind 4) returns the picked count. */
class PassengerCountFragment : ValueInputFragment("PassengerCountFragment") {

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var picker: NumberPicker

    override fun currentValue(): Any? = picker.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val min = args.getInt("min", 1)
        // max is never below min. For example, min 3 with max 1 gives 3..3, and a missing max also
        // equals min.
        val max = maxOf(min, args.getInt("max", min))
        val root = LinearLayout(requireContext())
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundResource(R.color.map_card)
        val title = AppCompatTextView(requireContext())
        title.setText(R.string.passenger_count_title)
        root.addView(title)
        picker = NumberPicker(requireContext())
        picker.minValue = min
        picker.maxValue = max
        // A start value outside the range is clamped: 9 in 1..4 becomes 4.
        picker.value = args.getInt("value", min).coerceIn(min, max)
        root.addView(picker)
        val done = AppCompatButton(requireContext())
        done.setText(R.string.passenger_count_done)
        done.setOnClickListener(ClickDispatcher(this, 4))
        root.addView(done)
        return root
    }
}
