package unnamed

/** Same as [AndroidViewHolder]. */
typealias HostedViewHolder = AndroidViewHolder
