package unnamed

/** The map screen as its presenter sees it (MVP view contract); MapView2 implements it. */
interface MapFragmentView
