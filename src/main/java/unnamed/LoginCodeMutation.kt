/*
 * An Apollo mutation that sends the device code and the user code, and reads back the loginCode
 * object. serializeVariables writes the two variables, and DataAdapter parses the response into
 * Data through LoginDataAdapter. The operation id is derived from the document text, so a change
 * to the document changes the id with it.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** Completes a phone login with the code the user received: the backend answers with the API token, the user and the settings. */
data class LoginCodeMutation(val deviceCode: String, val userCode: String) : Mutation<LoginCodeMutation.Data> {

    data class Data(val loginCode: LoginResponse?) : Mutation.Data

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * These names must match the $deviceCode and $userCode variables declared in
     * OPERATION_DOCUMENT.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("deviceCode").value(deviceCode)
        writer.name("userCode").value(userCode)
    }

    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    override fun rootField(): CompiledField = JsonDataAdapter.rootField("Mutation")

    private object DataAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var loginCode: LoginResponse? = null
            while (true) {
                // selectName gives the index of the next known field in the list, and any other
                // result ends the loop. loginCode stays null if the field never appears.
                when (reader.selectName(listOf("loginCode"))) {
                    // nullable() lets a JSON null through as a null loginCode instead of failing.
                    0 -> loginCode = LoginDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(loginCode)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("loginCode")
            // A null loginCode is written as a JSON null under the same name.
            LoginDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loginCode)
        }
    }

    companion object {
        const val OPERATION_NAME = "LoginCode"

        const val OPERATION_DOCUMENT =
            "mutation LoginCode(\$deviceCode: String!, \$userCode: String!) { loginCode(deviceCode: \$deviceCode, userCode: \$userCode) " +
                "{ token user { id name phone extraInfo featureEnabled upgradeAvailable paymentMethod { type cardId title } } " +
                "settings { phoneNumber websiteUrl } } }"

        /**
         * Computed once, when the companion is first loaded, from the document string above.
         */
        val OPERATION_ID = GraphQlUtils.operationId(OPERATION_DOCUMENT)
    }
}
