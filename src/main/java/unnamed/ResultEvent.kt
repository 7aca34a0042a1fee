package unnamed

import android.content.Intent

/** One activity result as the result fragment received it. */
class ResultEvent(val requestCode: Int, val resultCode: Int, val data: Intent?)
