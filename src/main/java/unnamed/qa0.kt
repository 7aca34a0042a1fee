package unnamed

/** A navigation graph: a destination that holds other destinations. */
class qa0(navigator: yu2) : uu2(navigator)
