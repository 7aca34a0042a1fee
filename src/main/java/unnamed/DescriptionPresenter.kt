package unnamed

/** The presenter of the description screen: its [view] and [logger]. */
interface DescriptionPresenter {
    val view: Any?
    val logger: Logger
}
