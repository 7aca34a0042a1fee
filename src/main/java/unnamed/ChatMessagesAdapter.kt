/*
 * Shows each ChatMessage in a TextView built in code, without a layout file.
 */
package unnamed

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The chat's messages, one text row each: the passenger's own on the right. */
class ChatMessagesAdapter : RecyclerView.Adapter<ChatMessagesAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    var items: List<ChatMessage> = emptyList()
        set(value) {
            field = value
            /**
             * Every assignment redraws all rows, with no diffing.
             */
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // This is 8dp in pixels: at density 2.0 the padding is 16px top and bottom and 32px left
        // and right.
        val padding = (8 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(padding * 2, padding, padding * 2, padding)
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val message = items[position]
        holder.text.text = message.text ?: ""
        // Only the author "passenger" is placed at the end; any other author, or none, goes at the
        // start. A null text shows as empty.
        holder.text.gravity = if (message.author == "passenger") Gravity.END else Gravity.START
    }
}
