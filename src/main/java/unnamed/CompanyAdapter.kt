/*
 * Builds each row in code as a plain padded TextView, with no layout file, and binds it from
 * records by position.
 */
package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The company picker's list: one row per company (name and city); a tap picks it. */
class CompanyAdapter(private val onClick: (Company) -> Unit, val variant: Int) :
    RecyclerView.Adapter<CompanyAdapter.Holder>() {

    /**
     * Assigning it redraws nothing by itself; rows change only after a RecyclerView notify call.
     */
    var records: List<Company> = emptyList()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val density = parent.resources.displayMetrics.density
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Padding is 16dp across and 14dp down, converted with the screen density: at density 2.0
        // that is 32 and 28 pixels.
        text.setPadding((16 * density).toInt(), (14 * density).toInt(), (16 * density).toInt(), (14 * density).toInt())
        text.textSize = 16f
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val company = records[position]
        // A null name or city is dropped, so ("Acme", null) shows "Acme" and ("Acme", "Oslo")
        // shows "Acme, Oslo".
        holder.text.text = listOfNotNull(company.companyName(), company.cityName()).joinToString(", ")
        // Set on every bind so that a recycled holder calls back with the company it now shows.
        holder.text.setOnClickListener { onClick(company) }
    }

    override fun getItemCount(): Int = records.size
}
