/*
 * Binds payment methods to rows that it builds in code. setData swaps the list and the selection
 * together and redraws every row. A row tap reports the method and the tapped view to onSelect.
 * The Remove action is shown only for methods whose card() is non-null, and passes that card to
 * onRemove.
 */
package unnamed

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belveto.passenger.R

/** The payment methods, one row each: its name (checked when selected), and for a card a "Remove" action. */
class PaymentMethodsAdapter(
    private val onSelect: (PaymentMethod, android.view.View) -> Unit,
    private val onRemove: (PaymentCard) -> Unit
) : RecyclerView.Adapter<PaymentMethodsAdapter.Holder>() {

    class Holder(val row: LinearLayout, val title: TextView, val remove: TextView) : RecyclerView.ViewHolder(row)

    /**
     * Replaced only through setData, together with [selected].
     */
    private var items: List<PaymentMethod> = emptyList()
    private var selected: PaymentMethod? = null

    fun setData(items: List<PaymentMethod>, selected: PaymentMethod?) {
        this.items = items
        this.selected = selected
        // Rebinds all rows, because the selection mark may move anywhere.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        // 16 dp converted to pixels.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        row.setPadding(padding, padding, padding, padding)
        val title = TextView(context)
        // Zero width with weight 1 gives the title all the space the Remove label leaves.
        row.addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val remove = TextView(context)
        remove.setText(R.string.payment_remove_card)
        row.addView(remove, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return Holder(row, title, remove)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val method = items[position]
        val context = holder.row.context
        val name = if (method.isCard) {
            // A card without a label shows the card string with its id, or with "" when the id is
            // missing.
            method.title ?: context.getString(R.string.payment_method_card, method.cardId ?: "")
        } else {
            context.getString(R.string.payment_method_cash)
        }
        // The selection is matched with equals, so an equal method from a reloaded list is still
        // marked.
        holder.title.text = if (method == selected) "✓ $name" else name
        holder.row.setOnClickListener { onSelect(method, it) }
        val card = method.card()
        holder.remove.visibility = if (card != null) android.view.View.VISIBLE else android.view.View.GONE
        // Holders are reused, so both the visibility and the listener are reset on every bind.
        holder.remove.setOnClickListener { if (card != null) onRemove(card) }
    }
}
