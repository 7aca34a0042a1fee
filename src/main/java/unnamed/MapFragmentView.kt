package unnamed

/** The map screen as its presenter sees it (MVP view contract); MapFragment implements it. */
interface MapFragmentView
