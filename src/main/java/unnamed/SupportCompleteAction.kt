package unnamed

import android.widget.Toast
import com.belveto.passenger.R
import io.reactivex.functions.Action

/** The support message was sent: the user is told so and the form closes. */
class SupportCompleteAction(private val viewModel: SupportViewModel, private val kind: Int) : Action {

    override fun run() {
        val fragment = viewModel.fragment
        fragment.logger.info("support message sent")
        val context = fragment.context ?: return
        Toast.makeText(context, R.string.support_sent, Toast.LENGTH_LONG).show()
        fragment.finishWithResult(true)
    }
}
