package unnamed

/** A place as one row of a search list: its text and its point. */
data class SearchItem(
    val text: CharSequence,
    val latitude: Double,
    val longitude: Double
)
