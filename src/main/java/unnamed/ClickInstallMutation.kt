/*
 * Describes the ClickInstall GraphQL mutation for the Apollo client: the document text, the root
 * selection, a fixed operation id and one optional id variable. Equality and hashing use the id
 * alone.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.Optional

class ClickInstallMutation(
  val id: Optional<String?>
) : GeoPointLike {
  override fun rootField(): CompiledField = ObjectAdapters.obj(ClickInstallSelections, false)

  override fun document(): String = formatter.document()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    val value = id
    // An absent id leaves the variable out entirely; only a present value, which may be null, is
    // written.
    if (value is Optional.Present) {
      writer.name("id")
      ObjectAdapters.present(ObjectAdapters.nullableString).toJson(writer, customScalarAdapters, value)
    }
  }

  override fun id(): String =
      "70e2e5ede079ad67728908ef1401762504a8f24ceb29ad0f04d11bb39338c58a"

  override fun name(): String = "ClickInstall"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ClickInstallMutation) return false
    if (id != other.id) return false
    return true
  }

  override fun hashCode(): Int {
    return id.hashCode()
  }

  override fun toString(): String {
    return "ClickInstallMutation(id=$id)"
  }

  companion object {
    val formatter: DiffFormatter = DiffFormatter(6, 0)
  }
}
