/*
 * Composes the content inside a column layout node padded by the given values, and skips the whole
 * group when the flags and the composer allow it.
 */
package unnamed

import androidx.compose.foundation.layout.padding

/** Content in a column padded by [padding]: composes [content] in the column's scope unless nothing changed. */
class PaddedContentLambda(
    private val padding: PaddingValues,
    private val content: ScopedContent,
    private val changed: Int,
    private val kind: Int,
) : LambdaBase(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // When the flags allow a skip and the composer is skipping, nothing is recomposed.
        if ((flags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val policy = ColumnMeasurePolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer)
        // The content gets flags derived from [changed] and runs in the column's scope.
        ComposeFunctions.LayoutNode(androidx.compose.ui.Modifier.padding(padding), policy, composer) { c ->
            content.invoke(ColumnScopeInstance.INSTANCE, c, ((changed shr 3) and 0x70) or 6)
        }
    }
}
