package unnamed

import android.widget.Toast
import com.belveto.passenger.R
import io.reactivex.functions.Consumer

/** Sending the support message failed: the form stays, with the error shown. */
class SupportErrorHandler(private val viewModel: SupportViewModel, private val kind: Int) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        val fragment = viewModel.fragment
        fragment.logger.error("support", e)
        val context = fragment.context ?: return
        Toast.makeText(context, context.getString(R.string.support_failed, e.message ?: ""), Toast.LENGTH_LONG).show()
    }
}
