package unnamed

/** The border a container draws. */
typealias ContainerStyle = androidx.compose.foundation.BorderStroke
