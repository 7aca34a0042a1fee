/*
 * Plays the text-handle-move haptic on the given view each time it is triggered.
 */
package unnamed

import android.view.HapticFeedbackConstants
import android.view.View

class ViewHapticFeedback(
    val view: View,
) : HapticPerformer {

    override fun performHapticFeedback() {
        view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
    }
}
