/*
 * Shares one policy under which writing an equal value does not count as a change.
 */
package unnamed

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

/** Mutation policies of snapshot states. */
object StatePolicies {
    @JvmField
    val equalityPolicy: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}
