/*
 * Exposes the foundation library's column scope singleton under this package's ColumnScope alias.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package unnamed

/** The scope of a column's children. */
object ColumnScopeInstance {
    /**
     * Read through a getter, so each access returns that same library object.
     */
    val INSTANCE: ColumnScope
        get() = androidx.compose.foundation.layout.ColumnScopeInstance
}
