package unnamed

/** Compose's public types under the names the copies use. */

/** Pixel density and the dp/sp/px conversions. */
typealias Density = androidx.compose.ui.unit.Density

/** A float offset. */
typealias Offset = androidx.compose.ui.geometry.Offset

/** A float size. */
typealias Size = androidx.compose.ui.geometry.Size

/** A float rectangle. */
typealias Rect = androidx.compose.ui.geometry.Rect

/** A rectangle with rounded corners. */
typealias RoundRect = androidx.compose.ui.geometry.RoundRect

/** A graphics path. */
typealias Path = androidx.compose.ui.graphics.Path

/** A shape whose corners are [androidx.compose.foundation.shape.CornerSize]s. */
typealias CornerShape = androidx.compose.foundation.shape.CornerBasedShape

/** Left-to-right or right-to-left layout. */
typealias LayoutDirection = androidx.compose.ui.unit.LayoutDirection

/** A child that can be measured. */
typealias Measurable = androidx.compose.ui.layout.Measurable

/** A measured child that can be placed. */
typealias Placeable = androidx.compose.ui.layout.Placeable

/** The scope children are placed in. */
typealias PlacementScope = androidx.compose.ui.layout.Placeable.PlacementScope

/** The scope of a measure pass. */
typealias MeasureScope = androidx.compose.ui.layout.MeasureScope

/** The size, alignment lines and placement of a measured layout. */
typealias MeasureResult = androidx.compose.ui.layout.MeasureResult

/** Positions content within a box. */
typealias Alignment = androidx.compose.ui.Alignment

/** The modifier chain of a composable. */
typealias Modifier = androidx.compose.ui.Modifier

/** An element of a modifier chain. */
typealias ModifierElement = androidx.compose.ui.Modifier.Element

/** The composer the composable bodies run with. */
typealias Composer = androidx.compose.runtime.Composer

/** Applies node changes to a tree. */
typealias Applier = androidx.compose.runtime.Applier<*>

/** A snapshot mutable state. */
typealias MutableState = androidx.compose.runtime.MutableState<Any?>

/** A value supplied for a composition local. */
typealias ProvidedValue = androidx.compose.runtime.ProvidedValue<*>

/** Padding on the four sides. */
typealias PaddingValues = androidx.compose.foundation.layout.PaddingValues

/** The scope of a column's children. */
typealias ColumnScope = androidx.compose.foundation.layout.ColumnScope

/** A list of locales. */
typealias LocaleList = androidx.compose.ui.text.intl.LocaleList

/** Maps offsets between the original and the transformed text. */
typealias OffsetMapping = androidx.compose.ui.text.input.OffsetMapping

/** A text style. */
typealias TextStyle = androidx.compose.ui.text.TextStyle

/** A line in a layout. */
typealias AlignmentLine = androidx.compose.ui.layout.AlignmentLine

/** Layout info of a lazy list. */
typealias LazyListLayoutInfo = androidx.compose.foundation.lazy.LazyListLayoutInfo
