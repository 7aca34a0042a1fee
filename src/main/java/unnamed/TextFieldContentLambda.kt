/*
 * Builds the inner layout of a text field during composition. It stacks a minimum height and line
 * limits, a scroll modifier that follows the cursor in the scroller's orientation, and then the
 * cursor, selection, style, focus and decoration modifiers. It hands these, with remembered field
 * content, to simpleLayout. The scroller keeps the previous selection between calls, so each call
 * can tell which edge of the selection moved.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation

class TextFieldContentLambda(
    private val state: TextFieldState,
    private val textStyle: TextStyle,
    private val minLines: Int,
    private val maxLines: Int,
    private val scrollerPosition: ScrollerPosition,
    private val textFieldValue: StateValue,
    private val visualTransformation: VisualTransformation,
    private val cursorModifier: Modifier,
    private val selectionModifier: Modifier,
    private val focusModifier: Modifier,
    private val decorationModifier: Modifier,
    private val bringIntoViewRequester: Scrollable,
    private val manager: TextFieldManager,
    private val singleLine: Boolean,
    private val readOnly: Boolean,
    private val onValueChange: Function1<Any, Unit>,
    private val offsetMapping: OffsetMapping,
    private val density: Density,
) : LambdaBase(2), Function2<Any, Any, Unit?> {
    override fun invoke(
        composer: Any,
        changed: Any,
    ): Unit? {
        val composer2 = composer as Composer
        // When the changed bits masked with 0xb equal 2 and the composer is skipping, the whole
        // group is skipped instead of rebuilt.
        if (((changed as Number).toInt() and 0xb) == 0x2 && composer2.isSkipping()) {
            composer2.skipGroup()
        } else {
            ComposerGlobals.groupKey

            // Only a lower height bound is set from state.minHeight; the upper bound is passed as
            // NaN.
            val minHeightModifier = ComposeUtils.heightIn(
                (state.minHeight.value as Dimension).value,
                Float.NaN,
            )
            val inspectorInfo = InspectorLambdas.none
            val linesModifier = minHeightModifier.withFactory(
                inspectorInfo,
                LineHeightFactory(minLines, maxLines, textStyle),
            )
            val layoutResultProvider = FieldStateLambda(state, 8)

            val orientation = scrollerPosition.orientation.value as Orientation
            val selection = textFieldValue.selection
            PackedRange.Companion

            // Follow the selection edge that moved; if neither moved, follow its lower end.
            var cursorOffset = (selection shr 32).toInt()
            val previousSelection = scrollerPosition.previousSelection
            if (cursorOffset == (previousSelection shr 32).toInt()) {
                cursorOffset = (selection and 0xffffffffL).toInt()
                if (cursorOffset == (previousSelection and 0xffffffffL).toInt()) {
                    cursorOffset = PackedRange.min(selection)
                }
            }
            // Stored so the next call compares against this selection.
            scrollerPosition.previousSelection = textFieldValue.selection

            // The scroll modifiers receive the visually transformed text rather than the raw text.
            val filteredText = VisualFilters.transform(visualTransformation, textFieldValue.text)
            val scrollModifier: Modifier = when (orientation) {
                Orientation.Vertical -> VerticalScrollModifier(
                    scrollerPosition,
                    cursorOffset,
                    filteredText,
                    layoutResultProvider,
                )

                Orientation.Horizontal -> HorizontalScrollModifier(
                    scrollerPosition,
                    cursorOffset,
                    filteredText,
                    layoutResultProvider,
                )
            }

            // Clipping wraps the line limits first, and then scroll, cursor and selection are
            // chained on in that order.
            val fieldModifier = ComposeUtils.clipToBounds(linesModifier)
                .then(scrollModifier)
                .then(cursorModifier)
                .then(selectionModifier)

            // The bring-into-view requester wraps the whole chain, focus and decoration included.
            // The content lambda is remembered in composer2 under a fixed key.
            LayoutFunctions.simpleLayout(
                ComposeUtils.bringIntoViewRequester(
                    fieldModifier.withFactory(inspectorInfo, StyleLambda(textStyle, 3))
                        .then(focusModifier)
                        .then(decorationModifier),
                    bringIntoViewRequester,
                ),
                ComposableLambdas.rememberLambda(
                    composer2,
                    -363167407,
                    TextFieldLayoutContent(
                        manager,
                        state,
                        singleLine,
                        readOnly,
                        onValueChange,
                        textFieldValue,
                        offsetMapping,
                        density,
                        maxLines,
                    ),
                ),
                composer2,
                0x30,
                0x0,
            )
        }

        return Unit
    }
}
