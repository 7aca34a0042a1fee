/*
 * Builds the cached drawing for a text-selection handle. The radius is half the smaller side of
 * the cache size; for example, a 48×40 size gives radius 20. It creates the handle image at that
 * radius and a tint filter, then returns an onDraw result that draws a TintedDrawBlock with the
 * handle's side, direction and crossed state.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toPorterDuffMode
import androidx.compose.ui.text.style.ResolvedTextDirection

class TintedDrawCache(
    val tintColor: Long,
    val isStartHandle: Boolean,
    val direction: ResolvedTextDirection,
    val handlesCrossed: Boolean,
) : Function1<DrawCacheScope, Any?> {
    override fun invoke(cacheDrawScope: DrawCacheScope): Any? {
        // half of the cached size is used as the handle radius
        val radius = SizeMath.minDimension(cacheDrawScope.params.size()) / 2.0f
        val handleImage = AppLogHolder.createHandleImage(cacheDrawScope, radius)
        val colorFilter: ColorFilter
        // API 29 and above use TintFilterFactory; older versions build a PorterDuff filter
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            colorFilter = TintFilterFactory.instance.create(tintColor, 5);
        } else {
            // SrcIn keeps the image's alpha and replaces its colour with the tint. The packed
            // Color long is converted to a 32-bit ARGB int first.
            colorFilter = PorterDuffColorFilter(
                Color(tintColor.toULong()).toArgb(),
                BlendMode.SrcIn.toPorterDuffMode())
        }
        val tintFilter = TintFilter(colorFilter)
        return cacheDrawScope.onDraw(
            TintedDrawBlock(isStartHandle, direction, handlesCrossed, handleImage, tintFilter));
    }
}
