package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The scope of animated content: [a] holds the size its content measured last. */
class ng(@JvmField val a: MutableState<Any?> = mutableStateOf(jv1(0L)))
