package unnamed

/** A search term typed into the field of [addressType]. */
data class PlaceSearch(val addressType: AddressType, val term: String) {
    fun trim(): PlaceSearch = copy(term = term.trim())
}
