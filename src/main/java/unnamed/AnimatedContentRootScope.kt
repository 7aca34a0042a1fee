package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.IntSize

/** The scope of animated content: [measuredSize] holds the size its content measured last. */
class AnimatedContentRootScope(@JvmField val measuredSize: MutableState<Any?> = mutableStateOf(IntSize.Zero))
