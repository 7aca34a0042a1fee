package unnamed

/** The minimum or maximum intrinsic size. */
typealias IntrinsicSize = androidx.compose.foundation.layout.IntrinsicSize
