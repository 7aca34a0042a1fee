package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import io.reactivex.Single

/** Helpers of the generated operations and the chat's calls. */
object AppUtils {
    /** Writes UserUpdateMutation's present variables. */
    @JvmStatic
    fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserUpdateMutation) {
        val variables = listOf(
            "name" to value.name, "email" to value.email,
            "paymentCardId" to value.paymentCardId, "billingUnitId" to value.billingUnitId
        )
        for ((name, variable) in variables) {
            if (variable is Optional.Present) {
                writer.name(name)
                NullableStringAdapter.present().toJson(writer, customScalarAdapters, variable)
            }
        }
    }

    @JvmStatic
    fun currentTime(): Long = nowMillis()

    /** Runs the call in the background and gives its result on the main thread. */
    @JvmStatic
    fun <T> timed(single: Single<T>): Single<T> = single.applySchedulers()
}
