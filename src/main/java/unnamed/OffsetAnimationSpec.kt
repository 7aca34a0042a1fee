/*
 * Ignores both arguments and returns the same kind of spring each time, with medium-low stiffness
 * and an IntSize of 1 by 1; INSTANCE is shared.
 */
package unnamed

import androidx.compose.animation.core.Spring

class OffsetAnimationSpec(arity: Int) : LambdaBase(arity), Function2<Any?, Any?, Any?> {

    override operator fun invoke(from: Any?, to: Any?): Any? {
        return FlowUtils.spring(
            Spring.StiffnessMediumLow,
            IntSizeValue(IntSizes.pack(1, 1)),
            1,
        )
    }

    companion object {
        @JvmField
        val INSTANCE = OffsetAnimationSpec(2)
    }
}
