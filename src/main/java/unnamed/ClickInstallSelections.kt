package unnamed

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.ScalarType

/** The selections of ClickInstallMutation: `clickInstall(id: $id)`. */
object ClickInstallSelections : OperationSelections("Mutation") {
    override val root: List<CompiledSelection> = listOf(
        CompiledField.Builder("clickInstall", ScalarType("Boolean"))
            .arguments(listOf(CompiledArgument.Builder("id", CompiledVariable("id")).build()))
            .build()
    )
}
