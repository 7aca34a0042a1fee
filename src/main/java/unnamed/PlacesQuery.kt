package unnamed

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj

/**
 * Place search by term, with latitude and longitude each wrapped in Optional. The id and name are
 * fixed constants, and the variables are written by PlacesQueryVariablesAdapter.
 */
data class PlacesQuery(
    val term: String,
    val latitude: Optional<Double>,
    val longitude: Optional<Double>
) : Query<PlaceListData> {
    companion object {
        const val ID = "f09b673490d8ec3a6084c55d4c619a613e627ab5ede1c0348312bb7557dbb136"
        const val NAME = "PlacesQuery"

        val DOCUMENT: String
            get() = PlacesQueryDocument.TEXT
    }

    override fun id(): String {
        return ID
    }

    override fun name(): String {
        return NAME
    }

    override fun document(): String {
        return DOCUMENT
    }

    override fun adapter(): Adapter<PlaceListData> {
        return PlacesQueryAdapters.data.obj(false)
    }

    override fun rootField(): CompiledField = PlacesQueryAdapters.selections.rootField()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        PlacesQueryVariablesAdapter.write(writer, customScalarAdapters, this)
    }
}
