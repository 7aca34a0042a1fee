/*
 * Builds the extras picker in code rather than from a layout: a vertical list with a title, one
 * check box per available extra and a Done button. Each check box writes its state into an
 * ItemSelectors.Item kept in the shared FilterListFragment state, so the Done handler can read the
 * checked values back from state.items.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import com.belveto.passenger.R

/** The extras the company offers (argument "available") as check boxes, the order's ("selected") checked; Done hands the checked ones back. */
class ExtrasFragment : FilterListFragment("ExtrasFragment") {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val selected = (requireArguments().getSerializable("selected") as? List<ExtraItem>) ?: emptyList()
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val available = (requireArguments().getSerializable("available") as? List<ExtraItem>) ?: selected
        val root = LinearLayout(requireContext())
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundResource(R.color.map_card)
        val title = AppCompatTextView(requireContext())
        title.setText(R.string.extras_title)
        root.addView(title)
        // Membership uses ExtraItem's data-class equality, so a selected extra matches an
        // available one with the same id and name.
        val items = available.map { ItemSelectors.Item(it, it in selected) }
        state.items = items
        for (item in items) {
            val box = AppCompatCheckBox(requireContext())
            box.text = (item.value as ExtraItem).name
            box.isChecked = item.checked
            // The listener changes the item held in state.items, so that list reflects the user's
            // choices when Done is handled.
            box.setOnCheckedChangeListener { _, checked -> item.checked = checked }
            root.addView(box)
        }
        val done = AppCompatButton(requireContext())
        done.setText(R.string.extras_done)
        done.setOnClickListener(ClickDispatcher(this, 6))
        root.addView(done)
        return root
    }
}
