/*
 * Looks up resources: drawables through a given context, strings through the app context from
 * Utils.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Resources by id. */
object ResUtils {

    /**
     * A missing drawable throws rather than returning null, so callers always get a Drawable.
     */
    @JvmStatic
    fun drawable(context: Context, res: Int): Drawable =
        ContextCompat.getDrawable(context, res) ?: throw IllegalArgumentException("no drawable $res")

    @JvmStatic
    fun string(res: Int): String = Utils.appContext().getString(res)
}
