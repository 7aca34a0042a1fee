/*
 * Describes one menu row by drawable and string resources, an optional subtitle, changeable
 * visibility and a click action.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class MenuItem(
    @DrawableRes val imgRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val subtitleRes: Int? = null,
    var visible: Boolean = true,
    val action: () -> Any
)
