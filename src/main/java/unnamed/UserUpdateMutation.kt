/*
 * Describes the user update GraphQL mutation for the Apollo client, with four optional variables
 * that each default to Absent. Writing the variables is handed to AppUtils.serialize. Because this
 * is a data class, equality compares all four Optionals, so Absent and a present null count as
 * different.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.Optional

data class UserUpdateMutation(
  val name: Optional<String?> = Optional.Absent,
  val email: Optional<String?> = Optional.Absent,
  val paymentCardId: Optional<String?> = Optional.Absent,
  val billingUnitId: Optional<String?> = Optional.Absent
) : GeoPointLike {
  override fun rootField(): CompiledField = ObjectAdapters.obj(UserUpdateMutationSelections,
      false)

  override fun document(): String = formatter.document()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AppUtils.serialize(writer, customScalarAdapters, this)
  }

  override fun id(): String =
      "131319656a33d33ff6f5292c25ee7e8df6bd22603f78492cdec99616f5cab8cf"

  override fun name(): String = "UserUpdateMutation"

  companion object {
    val formatter: ActivityAccess = ActivityAccess(13, 0)
  }
}
