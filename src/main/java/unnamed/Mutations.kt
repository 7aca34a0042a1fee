/*
 * Holds the pieces of two mutations: a result type backed by a map, with its adapter; their
 * documents, chosen by number; their compiled selections; and how their variables are written.
 * MutationResultAdapter copies each field of the answer object into an insertion-ordered map and
 * writes the fields back in that order. GeoPointLike mutations therefore need no typed data
 * classes.
 */
package unnamed

import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.ScalarType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import io.reactivex.Single

/** A mutation whose answer is kept as plain JSON fields (ClickInstallMutation, UserUpdateMutation). */
interface GeoPointLike : Mutation<MutationResult> {
    /**
     * obj() wraps the adapter, so the enclosing JSON object is opened before fromJson reads fields
     * and closed after it. toJson is wrapped the same way.
     */
    override fun adapter(): Adapter<MutationResult> = MutationResultAdapter.obj()
}

/** The data of a [GeoPointLike] mutation. */
data class MutationResult(val fields: Map<String, Any?>) : Mutation.Data

/** Reads and writes a [MutationResult] as a JSON object's fields. */
object MutationResultAdapter : Adapter<MutationResult> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MutationResult {
        val fields = LinkedHashMap<String, Any?>()
        while (reader.hasNext()) {
            // Values of any JSON type are read through AnyAdapter, and a repeated name keeps its
            // last value.
            fields[reader.nextName()] = AnyAdapter.fromJson(reader, customScalarAdapters)
        }
        return MutationResult(fields)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MutationResult) {
        value.fields.forEach { (name, field) ->
            writer.name(name)
            // Null fields are written as an explicit JSON null.
            if (field == null) writer.nullValue() else AnyAdapter.toJson(writer, customScalarAdapters, field)
        }
    }
}

/** GraphQL documents by holder number: 6 ClickInstall, 13 UserUpdateMutation. */
fun operationDocument(kind: Int): String = when (kind) {
    // The dollar signs are escaped so the GraphQL variables stay literal text and are not Kotlin
    // templates.
    6 -> "mutation ClickInstall(\$id: String) { clickInstall(id: \$id) }"
    13 -> "mutation UserUpdateMutation(\$name: String, \$email: String, \$paymentCardId: ID, \$billingUnitId: ID) " +
        "{ userUpdate(name: \$name, email: \$email, paymentCardId: \$paymentCardId, billingUnitId: \$billingUnitId) " +
        "{ id name email } }"
    else -> throw IllegalArgumentException("no operation $kind")
}

/** The holder of a generated operation's document, built by number ([operationDocument]); [mask] is the original call's default mask. */
class DiffFormatter(private val kind: Int, private val mask: Int) {
    /**
     * Any kind other than 6 or 13 throws IllegalArgumentException, and mask is not read here.
     */
    fun document(): String = operationDocument(kind)
}

/** The selections of ClickInstallMutation. */
object ClickInstallSelections : OperationSelections("Mutation") {
    override val root: List<CompiledSelection> = listOf(
        CompiledField.Builder("clickInstall", ScalarType("Boolean"))
            .arguments(listOf(CompiledArgument.Builder("id", CompiledVariable("id")).build()))
            .build()
    )
}

/** The selections of UserUpdateMutation. */
object UserUpdateMutationSelections : OperationSelections("Mutation") {
    override val root: List<CompiledSelection> = listOf(
        CompiledField.Builder("userUpdate", ObjectType.Builder("User").build())
            .arguments(listOf("name", "email", "paymentCardId", "billingUnitId").map {
                // Each argument is bound to the variable of the same name, for example name to
                // $name.
                CompiledArgument.Builder(it, CompiledVariable(it)).build()
            })
            .selections(listOf("id", "name", "email").map { CompiledField.Builder(it, ScalarType("String")).build() })
            .build()
    )
}

/** Helpers of the generated operations and the chat's calls. */
object AppUtils {
    @JvmStatic
    fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserUpdateMutation) {
        val variables = listOf(
            "name" to value.name, "email" to value.email,
            "paymentCardId" to value.paymentCardId, "billingUnitId" to value.billingUnitId
        )
        for ((name, variable) in variables) {
            // Only Present variables are written, so an absent one is left out of the JSON rather
            // than sent as null. If only name is set, only name is written.
            if (variable is Optional.Present) {
                writer.name(name)
                // The present() adapter unwraps the value and writes it as a nullable string, so
                // Present(null) becomes JSON null.
                NullableStringAdapter.present().toJson(writer, customScalarAdapters, variable)
            }
        }
    }

    @JvmStatic
    fun currentTime(): Long = nowMillis()

    @JvmStatic
    fun <T> timed(single: Single<T>): Single<T> = single.applySchedulers()
}
