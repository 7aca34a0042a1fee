package unnamed

import android.content.Intent

/** The result the login activity finished with. */
data class LoginResult(
    val resultCode: Int,
    val data: Intent?
)
