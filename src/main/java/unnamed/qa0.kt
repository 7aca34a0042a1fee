package unnamed

/** A navigation graph: a destination holding other destinations by id, one of them the start. */
class qa0(navigator: yu2) : uu2(navigator) {
    val nodes = LinkedHashMap<Int, uu2>()
    var startDestinationId: Int = 0

    fun addDestination(destination: uu2) {
        nodes[destination.id] = destination
    }

    fun findNode(id: Int): uu2? = nodes[id]
}
