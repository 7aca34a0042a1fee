/*
 * The first login screen and the view side of LoginPhonePresenter. It keeps the chosen country,
 * fills the number field with that country's prefix, and validates the typed number with
 * libphonenumber. It then hands the number in E.164 form to the presenter. The country comes from
 * the device locale, or from the CountryNumberFragment result registered in onCreate. Presenter
 * callbacks and messages go through runOnView before touching binding.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belveto.passenger.R
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import io.reactivex.rxkotlin.addTo
import java.util.Locale

/** The first login screen: the country (picked from the list or detected from the number typed), the phone number and its checks. */
class LoginPhoneView : BaseFragment("LoginPhoneFragment"), LoginPhoneContract {

    val host: LifecycleOwner get() = this

    lateinit var binding: LoginPhoneBinding

    lateinit var presenter: LoginPhonePresenter

    var country: NamedItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = LoginPhonePresenter(this)
        // The listener is tied to this fragment's lifecycle. If NamedItem.find returns null for
        // the region, the current country is kept.
        parentFragmentManager.setFragmentResultListener(CountryNumberFragment.RESULT_KEY, this) { _, result ->
            val picked = NamedItem.find(result.getString(CountryNumberFragment.REGION))
            logger.info("country picked $picked")
            if (picked != null) {
                country = picked
                // Putting the prefix in the field and moving the cursor to its end lets the user
                // type the rest of the number right after it.
                runOnView {
                    binding.valueText.text = picked.displayName()
                    binding.phoneInput.setText(picked.namePhone)
                    binding.phoneInput.setSelection(binding.phoneInput.length())
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoginPhoneBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The locale is used only while no country is set, so a country already picked from the
        // list is not replaced when the view is created again.
        if (country == null) {
            country = NamedItem.find(Locale.getDefault().country)
            country?.let { binding.phoneInput.setText(it.namePhone) }
        }
        // "?" is shown when the locale's region has no entry.
        binding.valueText.text = country?.displayName() ?: "?"
        binding.countryRow.setOnClickListener {
            logger.info("openCountries")
            hideKeyboard()
            // Opens CountryNumberFragment in R.id.container. The pick comes back through the
            // result listener set in onCreate.
            FragmentTransactions.runTransaction(
                parentFragmentManager,
                FragmentContainerAction(R.id.container, CountryNumberFragment(), 2),
            )
        }
        RxExtensions.textChanges(binding.phoneInput)
            .subscribe { text -> CallbackLambda(4, this, text.toString()).invoke(null as Long?) }
            .addTo(disposables)
        binding.btnContinue.setOnClickListener { submit() }
    }

    fun updateView(action: () -> Any?) {
        runOnView { action() }
    }

    private fun submit() {
        hideKeyboard()
        binding.errorText.setVisible(false)
        val text = binding.phoneInput.text?.toString().orEmpty()
        // A field with no digits at all, such as "" or "+", is reported as empty before any
        // parsing.
        if (text.filter { it.isDigit() }.isEmpty()) {
            showMessage(getString(R.string.login_phone_empty))
            return
        }
        // The presenter's phoneModel must hold a PhoneNumberUtil, or this cast throws.
        val util = presenter.phoneModel.getValue() as PhoneNumberUtil
        val number = try {
            // "ZZ" is libphonenumber's unknown region. Without a country, the text parses only if
            // it starts with + and a country code.
            util.parse(text, country?.regionCode ?: "ZZ")
        } catch (e: NumberParseException) {
            null
        }
        // A parse failure and a number that parses but is not valid give the same message.
        if (number == null || !util.isValidNumber(number)) {
            logger.info("invalid number $text")
            showMessage(getString(R.string.login_phone_invalid))
            return
        }
        // With region "US", "(650) 253-0000" is sent as "+16502530000". ownMobileCheck goes along
        // as the second argument.
        presenter.loginWithPhone(util.format(number, PhoneNumberUtil.PhoneNumberFormat.E164), binding.ownMobileCheck.isChecked)
    }

    private fun showMessage(message: String) {
        runOnView {
            binding.errorText.text = message
            binding.errorText.setVisible(true)
        }
    }

    /**
     * The continue button is disabled exactly while the progress bar is visible.
     */
    override fun showProgress(visible: Boolean) {
        runOnView {
            binding.progress.setVisible(visible)
            binding.btnContinue.isEnabled = !visible
        }
    }

    /**
     * Uses the throwable's own message when it has one, and the generic login error text
     * otherwise.
     */
    override fun showError(e: Throwable) {
        showMessage(e.message ?: getString(R.string.login_error))
    }

    override fun showPhoneRejected(phone: String) {
        showMessage(getString(R.string.login_phone_rejected, phone))
    }
}
