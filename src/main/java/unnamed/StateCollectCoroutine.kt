@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "DEPRECATION")

package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.whenStateAtLeast
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that runs [block] once this scope's lifecycle is at least RESUMED (and pauses it
 * while it is not).
 */
internal fun LifecycleCoroutineScope.stateCollectCoroutine(block: suspend CoroutineScope.() -> Unit): suspend CoroutineScope.() -> Unit = {
	this@stateCollectCoroutine.lifecycle.whenStateAtLeast(Lifecycle.State.RESUMED, block)
}
