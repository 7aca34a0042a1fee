package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belveto.passenger.R

/** Invite friends: shares a message with the app's store link through the apps the user picks. */
class InviteFragment : BaseFragment("InviteFragment") {

    lateinit var binding: InfoBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InfoBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.titleTv.text = getString(R.string.menu_invite)
        binding.toolbar.actionIv.setOnClickListener { goBack() }
        binding.infoText.text = getString(R.string.invite_text)
        binding.infoButton.text = getString(R.string.invite_share)
        binding.infoButton.setOnClickListener { share() }
    }

    private fun share() {
        val link = "https://play.google.com/store/apps/details?id=" + requireContext().packageName
        logger.info("share $link")
        Analytics.logEvent("invite_share", null)
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_message, link))
        startActivity(Intent.createChooser(send, getString(R.string.invite_share)))
    }
}
