package unnamed

/** A flow of signals. */
typealias EventFlow = kotlinx.coroutines.flow.MutableSharedFlow<Unit>
