package unnamed

/** What owns the views of a composition. */
interface ViewOwner
