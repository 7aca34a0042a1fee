package unnamed

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj

/** Starts a phone login: the backend sends a code to the number and answers with the device code of the login. */
data class PhoneLoginMutation(val input: PhoneLoginInput) : Mutation<LoginPhoneData> {

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("input")
        input.write(writer)
    }

    override fun adapter(): Adapter<LoginPhoneData> = LoginPhoneAdapter.obj()

    override fun rootField(): CompiledField = JsonDataAdapter.rootField("Mutation")

    companion object {
        const val OPERATION_NAME = "PhoneLogin"

        const val OPERATION_DOCUMENT =
            "mutation PhoneLogin(\$input: PhoneLoginInput!) { loginPhone(input: \$input) { deviceCode userCodeLength } }"

        val OPERATION_ID = GraphQlUtils.operationId(OPERATION_DOCUMENT)
    }
}
