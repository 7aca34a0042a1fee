/*
 * Holds the support form's views, built by inflating the layout and looking each view up by id.
 * The header views are bound through ToolbarBinding, which throws if they are missing.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatEditText
import com.belveto.passenger.R

/** The views of the support form (layout fragment_support). */
class SupportBinding(
    val root: View,
    val toolbar: ToolbarBinding,
    val nameInput: AppCompatEditText,
    val phoneInput: AppCompatEditText,
    val messageInput: AppCompatEditText,
    val btnSend: Button,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?): SupportBinding {
            // attachToRoot is false, so the caller adds the returned root itself; container only
            // supplies the layout params.
            val root = inflater.inflate(R.layout.fragment_support, container, false)
            return SupportBinding(
                root,
                ToolbarBinding.bind(root.findViewById(R.id.app_bar)),
                root.findViewById(R.id.name_input),
                root.findViewById(R.id.phone_input),
                root.findViewById(R.id.message_input),
                root.findViewById(R.id.btn_send),
            )
        }
    }
}
