/*
 * Builds plain TextView rows in code for the drawer menu and binds each MenuItem's title, start
 * icon and tap action.
 */
package unnamed

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The drawer's list: one row per [MenuItem] in [items], showing its icon and title; a tap runs the entry's action. */
class DrawerMenuAdapter : RecyclerView.Adapter<DrawerMenuAdapter.Holder>() {

    /**
     * Typed as a star list; each element is cast to MenuItem on bind, so an element of any other
     * type throws there.
     */
    var items: List<*> = emptyList<MenuItem>()

    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // A vertical LinearLayoutManager is set only when the list has none.
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Sizes are dp times density: at density 2 the padding is 32 px sideways and 24 px
        // vertically.
        val density = parent.resources.displayMetrics.density
        val title = TextView(parent.context)
        title.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        title.gravity = Gravity.CENTER_VERTICAL
        title.compoundDrawablePadding = (16 * density).toInt()
        title.setPadding((16 * density).toInt(), (12 * density).toInt(), (16 * density).toInt(), (12 * density).toInt())
        title.textSize = 16f
        return Holder(title)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position] as MenuItem
        holder.title.setText(item.titleRes)
        holder.title.setCompoundDrawablesRelativeWithIntrinsicBounds(item.imgRes, 0, 0, 0)
        // The listener is reset on each bind, so a recycled row runs its current entry's action.
        holder.title.setOnClickListener { item.action() }
    }

    override fun getItemCount(): Int = items.size
}
