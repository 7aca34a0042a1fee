package unnamed

/** What an [ActionOwner]'s callback acts on. */
interface ActionTarget
