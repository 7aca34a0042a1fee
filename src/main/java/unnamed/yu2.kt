package unnamed

/** A navigator of graphs: it creates graph destinations that hold the other destinations. */
abstract class yu2(@JvmField val provider: cw2) {
    abstract fun createDestination(): uu2
}
