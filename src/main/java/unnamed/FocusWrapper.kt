/*
 * Holds a FocusRequester as a FocusElement, exposed as a JVM field.
 */
package unnamed

import androidx.compose.ui.focus.FocusRequester

class FocusWrapper(
    @field:JvmField val focus: FocusRequester,
) : FocusElement
