package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.belveto.passenger.R

/** The views of a text page with one button (layout fragment_info): invite and help. */
class InfoBinding(val root: View, val toolbar: ToolbarBinding, val infoText: TextView, val infoButton: Button) {
    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?): InfoBinding {
            val root = inflater.inflate(R.layout.fragment_info, container, false)
            return InfoBinding(
                root,
                ToolbarBinding.bind(root.findViewById(R.id.app_bar)),
                root.findViewById(R.id.info_text),
                root.findViewById(R.id.info_button),
            )
        }
    }
}
