package unnamed

/** Content composed in a column's scope, as compiled: (scope, composer, changed). */
typealias ScopedContent = Function3<ColumnScope, Composer, Int, Unit>
