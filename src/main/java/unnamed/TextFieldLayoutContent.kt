/*
 * Composes a text field's inner layout node. It first pushes the state, offset mapping and value
 * into the manager. The node's measure policy then measures value.text with a TextMeasurer in the
 * delegate's style. Each measurement is stored in the state, and the node is sized to the text,
 * though never shorter than the state's minimum height.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import kotlin.math.max

/** The inner layout of a text field: lays out [value]'s text with the field's text delegate (at most [maxLines] lines). */
class TextFieldLayoutContent(
    private val manager: TextFieldManager,
    private val state: TextFieldState,
    private val singleLine: Boolean,
    private val readOnly: Boolean,
    private val onValueChange: Function1<Any, Unit>,
    private val value: StateValue,
    private val offsetMapping: OffsetMapping,
    private val density: Density,
    private val maxLines: Int,
) : LambdaBase(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips recomposition when the changed flags allow it and the composer is skipping.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val resolver = composer.consume(LocalFontFamilyResolver)
        manager.state = state
        manager.offsetMapping = offsetMapping
        manager.updateValue(value)
        val fieldDensity = density
        val policy = MeasurePolicy { _, constraints ->
            val delegate = state.textDelegate
            // A new measurer is built on each measure pass, using the node's layout direction.
            val measurer = TextMeasurer(resolver, fieldDensity, layoutDirection)
            // Text wraps only in multi-line mode, and single-line mode is forced to one line
            // whatever maxLines is. Minimum width and height are zeroed so the text takes its
            // natural size within the maximum constraints.
            val result = measurer.measure(
                text = value.text,
                style = delegate.style,
                overflow = TextOverflow.Clip,
                softWrap = !singleLine,
                maxLines = if (singleLine) 1 else maxLines,
                constraints = constraints.copy(minWidth = 0, minHeight = 0),
                layoutDirection = layoutDirection,
                density = fieldDensity,
                fontFamilyResolver = resolver,
            )
            // updateLayout creates the state's holder on the first measure and replaces its result
            // after that.
            state.updateLayout(TextLayoutView(result))
            val minHeight = with(fieldDensity) { androidx.compose.ui.unit.Dp((state.minHeight.value as Dimension).value).roundToPx() }
            layout(result.size.width, max(result.size.height, minHeight)) {}
        }
        ComposeFunctions.LayoutNode(androidx.compose.ui.Modifier, policy, composer) { }
    }
}
