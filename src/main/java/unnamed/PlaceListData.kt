/*
 * Wraps a list of places as an Apollo query result whose equality, hash code and text form all
 * come only from that list.
 */
package unnamed

import com.apollographql.apollo3.api.Query

class PlaceListData(places: ArrayList<Place>) : Query.Data {
    val places: List<Place> = places

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaceListData) return false
        return places == other.places
    }

    override fun hashCode(): Int = places.hashCode()

    override fun toString(): String = "Data(places=$places)"
}
