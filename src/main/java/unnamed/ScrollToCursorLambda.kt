/*
 * Scrolls so the cursor is visible: the selection's end is mapped to a transformed offset and its
 * box is found. At the end of non-empty text the last character's box is used, e.g. offset 5 in 5
 * characters uses the box of 4; empty text uses a one-wide rect one line high.
 */
package unnamed

suspend fun scrollToCursor(scroller: Scrollable, textData: StateValue, selectionState: TextFieldState, layoutState: LayoutHolder, offsetMapping: OffsetMapping) {
    val textLayoutState = selectionState.textDelegate
    val textLayoutResult = layoutState.result
    val cursorOffset = offsetMapping.originalToTransformed(PackedRange.max(textData.selection))
    val cursorRect = if (cursorOffset < textLayoutResult.input.text.value.length) {
        textLayoutResult.boundingBox(cursorOffset)
    } else if (cursorOffset != 0) {
        textLayoutResult.boundingBox(cursorOffset - 1)
    } else {
        // the height sits in the low 32 bits of the packed size
        val lineHeight = PackedSizeKt.defaultTextSize(textLayoutState.style, textLayoutState.density, textLayoutState.fontResolver).toInt()
        Rect(0f, 0f, 1f, lineHeight.toFloat())
    }

    (scroller as ScrollableImpl).scrollIntoView(cursorRect)
}
