package unnamed

import android.content.Intent
import com.belveto.passenger.R

/** Invite friends: shares a message with the app's store link through the apps the user picks. */
class InviteFragment : InfoFragment("InviteFragment", R.string.menu_invite, R.string.invite_text, R.string.invite_share) {

    override fun onButtonClick() {
        val link = "https://play.google.com/store/apps/details?id=" + requireContext().packageName
        logger.info("share $link")
        Analytics.logEvent("invite_share", null)
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_message, link))
        startActivity(Intent.createChooser(send, getString(R.string.invite_share)))
    }
}
