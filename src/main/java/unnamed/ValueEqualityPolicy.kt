package unnamed

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

/** The policy that counts equal (==) values as unchanged. */
object ValueEqualityPolicy {
    @JvmField
    val instance: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}
