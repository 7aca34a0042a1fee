package unnamed

/**
 * The scope of a column's children.
 */
object ColumnScopeInstance {
    @JvmField
    val INSTANCE: ColumnScope = androidx.compose.foundation.layout.ColumnScopeInstance
}
