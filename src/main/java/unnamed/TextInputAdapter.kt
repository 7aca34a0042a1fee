package unnamed

/** The text input of a host view: the [service] text fields use and the [platformService] behind */
data class TextInputAdapter(
    val service: TextInputServiceWrapper,
    val platformService: TextInputServiceImpl,
)
