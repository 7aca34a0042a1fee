package unnamed

@aw2("navigation")
internal class NavigationNavigator(cw: cw2): yu2(cw) {

    /**
     * Each destination this navigator creates is a qa0 bound to it.
     */
    override fun createDestination(): uu2 = qa0(this)
}
