@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import kotlin.coroutines.CoroutineContext

/** The composer calls of the composable bodies, under the names they use. */

/** Whether the composer may skip the current group (nothing changed). */
fun androidx.compose.runtime.Composer.isSkipping(): Boolean = skipping

/** Starts a replaceable group with [key]. */
fun androidx.compose.runtime.Composer.startGroup(key: Int) {
    startReplaceableGroup(key)
}

/** Ends the innermost open group: a node when [isNode], else a replaceable group. */
fun androidx.compose.runtime.Composer.endGroup(isNode: Boolean) {
    if (isNode) endNode() else endReplaceableGroup()
}

/** Same as [endGroup]. */
fun androidx.compose.runtime.Composer.end(isNode: Boolean) {
    endGroup(isNode)
}

/** Skips the rest of the current group, keeping what it composed before. */
fun androidx.compose.runtime.Composer.skipGroup() {
    skipToGroupEnd()
}

/** The composition locals in scope. */
fun androidx.compose.runtime.Composer.currentCompositionLocalMap(): CompositionLocalMap = currentCompositionLocalMap

/** The current value of [local]. */
fun androidx.compose.runtime.Composer.consume(local: Any?): Any? {
    @Suppress("UNCHECKED_CAST")
    return consume(local as CompositionLocal<Any?>)
}

/** The composer as the parent of the effects it starts. */
val androidx.compose.runtime.Composer.parentContext: androidx.compose.runtime.Composer
    get() = this

/** The coroutine context effects of this composition run in. */
fun androidx.compose.runtime.Composer.effectCoroutineContext(): CoroutineContext = applyCoroutineContext
