package unnamed

import kotlinx.coroutines.flow.Flow

/** Something that offers its values as a [flow]. */
interface Flowable {
    val flow: Flow<Any>
}
