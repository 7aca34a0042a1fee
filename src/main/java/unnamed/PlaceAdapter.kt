/*
 * Lists services as single text rows with their name and estimated price. A row is shown as
 * selected when its id equals selectedId. A tap passes the service to onClick.
 */
package unnamed

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belveto.passenger.R
import java.util.Locale

/** The services of the order card, one row each (name and price); a tap goes to [onClick]. */
class PlaceAdapter(private val onClick: Function1<Any?, Unit>) : RecyclerView.Adapter<PlaceAdapter.Holder>() {

    class Holder(val text: AppCompatTextView) : RecyclerView.ViewHolder(text)

    private var items: List<Service> = emptyList()
    /**
     * Setting this does not redraw rows by itself, so setItems or a notify call must follow.
     */
    var selectedId: String? = null

    @Suppress("NotifyDataSetChanged")
    fun setItems(list: List<Service>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = AppCompatTextView(parent.context)
        // 12 dp converted to pixels.
        val padding = (parent.resources.displayMetrics.density * 12).toInt()
        text.setPadding(padding, padding, padding, padding)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val service = items[position]
        // Example: "Comfort" with 12.5 "EUR" shows "Comfort  12.50 EUR". A missing price, or a
        // null name, is left out. Locale.US always gives a dot as the decimal separator.
        holder.text.text = listOfNotNull(service.name, service.fareEstimate?.let { "%.2f %s".format(Locale.US, it.amount, it.currency) }).joinToString("  ")
        val selected = service.id == selectedId
        holder.text.isSelected = selected
        holder.text.setBackgroundColor(
            ContextCompat.getColor(holder.text.context, if (selected) R.color.map_selected else R.color.map_card)
        )
        holder.text.setOnClickListener { onClick(service) }
    }
}
