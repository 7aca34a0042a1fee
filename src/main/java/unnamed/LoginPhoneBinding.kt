/*
 * Holds the phone-login screen's views, each found once by id after fragment_login_phone is
 * inflated.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import com.belveto.passenger.R

/** The views of the phone-login screen (layout fragment_login_phone). */
class LoginPhoneBinding(
    val root: View,
    val countryRow: View,
    val valueText: TextView,
    val phoneInput: EditText,
    val ownMobileCheck: CheckBox,
    val errorText: TextView,
    val btnContinue: Button,
    val progress: ProgressBar,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?): LoginPhoneBinding {
            // attachToRoot is false because the fragment returns root from onCreateView and the
            // framework attaches it. Each id must exist in the layout with the matching view type,
            // or building the binding fails.
            val root = inflater.inflate(R.layout.fragment_login_phone, container, false)
            // The arguments follow the constructor's parameter order, which is the same as the
            // field order of the class.
            return LoginPhoneBinding(
                root,
                root.findViewById(R.id.country_row),
                root.findViewById(R.id.value_text),
                root.findViewById(R.id.phone_input),
                root.findViewById(R.id.own_mobile_check),
                root.findViewById(R.id.error_text),
                root.findViewById(R.id.btn_continue),
                root.findViewById(R.id.progress),
            )
        }
    }
}
