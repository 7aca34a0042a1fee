package unnamed

/** The address search screen as its presenter sees it. */
interface PlaceSearchView : PlaceView
