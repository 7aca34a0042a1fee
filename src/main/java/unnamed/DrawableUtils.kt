/*
 * Loads drawables by resource id, never returning null.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

object DrawableUtils {
    /**
     * A null from ContextCompat becomes Resources.NotFoundException naming the id.
     */
    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes res: Int): Drawable =
        ContextCompat.getDrawable(context, res) ?: throw android.content.res.Resources.NotFoundException("drawable $res")
}
