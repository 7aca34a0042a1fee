/*
 * Second step of the phone login. It reads the code the user typed and checks it against the
 * expected length from the fragment arguments. It then sends the code with the device code to
 * PhoneLoginRepository.confirmCode. The reply is observed on the main thread: on success the login
 * is saved and the login activity is told, and on error a toast is shown. The subscription is
 * added to the fragment's disposables.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.belveto.passenger.R
import com.belveto.passenger.presentation.login.LoginActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import org.koin.core.context.GlobalContext

/** The second login step: the user types the code sent for the phone number (arguments "phone", "deviceCode", "userCodeLength"). */
class LoginCodeFragment : BaseFragment("LoginCodeFragment") {

    private lateinit var codeInput: EditText
    private lateinit var confirmButton: Button
    private lateinit var progress: ProgressBar

    /**
     * Missing arguments read as an empty string. A missing userCodeLength reads as 0, which turns
     * off the length check in confirm.
     */
    private val phone: String get() = requireArguments().getString("phone").orEmpty()
    private val deviceCode: String get() = requireArguments().getString("deviceCode").orEmpty()
    private val userCodeLength: Int get() = requireArguments().getInt("userCodeLength")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.f_login_code, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.phone_text).text = getString(R.string.login_code_title, phone)
        codeInput = view.findViewById(R.id.code_input)
        confirmButton = view.findViewById(R.id.btn_confirm)
        progress = view.findViewById(R.id.code_progress)
        // confirm reads the lateinit views, so the listener is set only after all three are
        // assigned.
        confirmButton.setOnClickListener { confirm() }
    }

    fun confirm() {
        val code = codeInput.text?.toString().orEmpty().trim()
        logger.info("confirmCode length:${code.length}/$userCodeLength")
        // With userCodeLength 6, "12345" is rejected and "123456" goes on. The text is trimmed
        // first, so " 123456 " also passes.
        if (code.isEmpty() || (userCodeLength > 0 && code.length != userCodeLength)) {
            Toast.makeText(requireContext(), R.string.login_code_invalid, Toast.LENGTH_SHORT).show()
            return
        }
        // The repository is taken from the Koin global context on each confirm.
        val repository = GlobalContext.get().get<PhoneLoginRepository>()
        // showProgress(true) at the start and showProgress(false) at the finish wrap the request,
        // keeping the button disabled while it runs.
        repository.confirmCode(deviceCode, code)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithCallbacks(
                onStart = { showProgress(true) },
                onFinish = { showProgress(false) },
                onSuccess = { response ->
                    repository.saveLogin(response)
                    LoginActivity.activity.onLoggedIn()
                },
                onError = { error ->
                    logger.warn("confirmCode error $error", error)
                    Toast.makeText(requireContext(), R.string.login_code_failed, Toast.LENGTH_SHORT).show()
                }
            )
            .addTo(disposables)
    }

    /**
     * The confirm button is disabled exactly while the progress bar is visible.
     */
    private fun showProgress(visible: Boolean) {
        progress.visibility = if (visible) View.VISIBLE else View.GONE
        confirmButton.isEnabled = !visible
    }
}
