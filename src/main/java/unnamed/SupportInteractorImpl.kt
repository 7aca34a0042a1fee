package unnamed

import org.koin.core.context.GlobalContext

/** The support form's backend access. */
class SupportInteractorImpl {
    val storage: Any by lazy { GlobalContext.get().get<HelpRemoteStorage>() }
}
