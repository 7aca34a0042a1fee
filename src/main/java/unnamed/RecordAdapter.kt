/*
 * Shows records in a RecyclerView using the platform's two-line row. setData replaces the whole
 * list and redraws it, and onBindViewHolder picks the title and subtitle from kind and the
 * record's runtime type.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A list of records, one two-line row each; a tap hands the record to [onClick]. */
class RecordAdapter(private val onClick: (Any?) -> Unit, val kind: Int = 1) :
    RecyclerView.Adapter<RecordAdapter.RowHolder>() {

    /**
     * Casts a typed function so that it can be called with Any?, and fixes kind to 1.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(onClick: Function1<*, Unit>) : this(onClick as (Any?) -> Unit, 1)

    var items: List<Any?> = emptyList()

    /**
     * Copies the list, so later changes to the caller's list don't reach the adapter.
     * notifyDataSetChanged rebinds every row, since no per-item diff is made.
     */
    fun setData(list: List<*>) {
        items = list.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder = RowHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
    )

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        // Kind 0 casts every item to NamedItem and throws on anything else. Otherwise an
        // AddressSelection shows its address's name and region, a Place shows its own, and any
        // other item shows its toString with no subtitle.
        val (title, subtitle) = when {
            kind == 0 -> (item as NamedItem).let { it.name to it.namePhone }
            item is AddressSelection -> item.address.name to item.address.region
            item is Place -> item.name to item.region
            else -> item.toString() to null
        }
        holder.title.text = title
        holder.subtitle.text = subtitle
        // A null or empty subtitle collapses the second line, so the row keeps no blank space.
        holder.subtitle.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The listener captures the item bound at this moment, and that record is what a tap
        // reports.
        holder.itemView.setOnClickListener { onClick(item) }
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val subtitle: TextView = view.findViewById(android.R.id.text2)
    }
}
