package unnamed

import androidx.arch.core.internal.SafeIterableMap

/** The sources of a mediator LiveData, keyed by their LiveData (AndroidX's SafeIterableMap). */
typealias ObserverMap = SafeIterableMap<Any?, Any?>
