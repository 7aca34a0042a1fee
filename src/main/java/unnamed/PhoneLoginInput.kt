package unnamed

/** The GraphQL input of the phone login: the number in E.164 form and whether it is the user's own mobile. */
data class PhoneLoginInput(val phone: String, val isOwnMobile: Boolean) {

    fun write(writer: JsonWriter) {
        writer.beginObject()
        writer.name("phone").value(phone)
        writer.name("isOwnMobile").value(isOwnMobile)
        writer.endObject()
    }
}
