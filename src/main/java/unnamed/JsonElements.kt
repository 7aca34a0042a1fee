package unnamed

import com.google.gson.JsonElement

/** The string of a JSON value; null for a missing value or JSON null. */
fun JsonElement?.stringOrNull(): String? = if (this == null || isJsonNull) null else asString

/** The boolean of a JSON value; null for a missing value or JSON null. */
fun JsonElement?.booleanOrNull(): Boolean? = if (this == null || isJsonNull) null else asBoolean

/** The int of a JSON value; null for JSON null. */
fun JsonElement?.intOrNull(): Int? = if (this == null || isJsonNull) null else asInt
