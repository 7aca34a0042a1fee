package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belveto.passenger.R

/** Help: how the app works, and the way to the support form. */
class HelpFragment : BaseFragment("HelpFragment") {

    lateinit var binding: InfoBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InfoBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.titleTv.text = getString(R.string.menu_help)
        binding.toolbar.actionIv.setOnClickListener { goBack() }
        binding.infoText.text = getString(R.string.help_text)
        binding.infoButton.text = getString(R.string.help_contact_support)
        binding.infoButton.setOnClickListener {
            logger.info("navigateToSupport")
            FragmentTransactions.addFragment(parentFragmentManager, SupportFragment())
        }
    }
}
