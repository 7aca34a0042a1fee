/*
 * Shows the support form. It inflates the form into binding, wires the header action to
 * SupportFormClickListener with kind 0 and the send button with kind 1, and pre-fills name and
 * phone from the current user. The view model's disposables are cleared when the fragment is
 * destroyed.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belveto.passenger.R

/** The support form: name, phone and message, sent to the backend ([SupportFormClickListener]). */
class SupportFragment : BaseFragment("SupportFragment") {

    /**
     * Set in onCreateView, so reading it before then throws.
     */
    lateinit var binding: SupportBinding

    val viewModel = SupportViewModel(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SupportBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.titleTv.text = getString(R.string.support_title)
        binding.toolbar.actionIv.setOnClickListener(SupportFormClickListener(this, 0))
        binding.btnSend.setOnClickListener(SupportFormClickListener(this, 1))
        val user = (SessionScopeImpl.userRepository.value as UserRepositoryImpl).user
        // Only on a fresh start, so text restored into the fields is not overwritten by the stored
        // name and phone.
        if (savedInstanceState == null) {
            user.name?.let { binding.nameInput.setText(it) }
            user.phone?.let { binding.phoneInput.setText(it) }
        }
    }

    override fun onDestroy() {
        // clear disposes the pending requests but leaves the composite usable.
        viewModel.disposables.clear()
        super.onDestroy()
    }
}
