package unnamed

/** Where device reports go. */
interface RuntimeRepository
