package unnamed

/** The text input of a host view: the [service] text fields use and the [platformService] behind it. */
data class TextInputAdapter(
    val service: TextInputServiceWrapper,
    val platformService: TextInputServiceImpl,
)
