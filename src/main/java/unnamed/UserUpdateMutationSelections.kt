package unnamed

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.ScalarType

/** The selections of UserUpdateMutation: `userUpdate(...) { id name email }`. */
object UserUpdateMutationSelections : OperationSelections("Mutation") {
    override val root: List<CompiledSelection> = listOf(
        CompiledField.Builder("userUpdate", ObjectType.Builder("User").build())
            .arguments(listOf("name", "email", "paymentCardId", "billingUnitId").map {
                CompiledArgument.Builder(it, CompiledVariable(it)).build()
            })
            .selections(listOf("id", "name", "email").map { CompiledField.Builder(it, ScalarType("String")).build() })
            .build()
    )
}
