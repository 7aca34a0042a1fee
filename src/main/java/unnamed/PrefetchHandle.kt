package unnamed

/** Prefetches the items a lazy list will show next; nothing in this copy asks it for any. */
class PrefetchHandle
