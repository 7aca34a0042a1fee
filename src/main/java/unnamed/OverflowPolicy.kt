package unnamed

/** What a full flow buffer does with a new value. */
typealias OverflowPolicy = kotlinx.coroutines.channels.BufferOverflow
