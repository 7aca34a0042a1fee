/*
 * Gives the map presenter suppliers for its collaborators, each taken from the global Koin
 * container.
 */
package unnamed

import org.koin.core.context.GlobalContext

/** Where [MapPresenter] gets its collaborators: the app's Koin container. */
object MapPresenterDependencies {
    /**
     * Each supplier asks the container again on every call and keeps nothing. Its declared
     * function type sets what is resolved, and Koin must already be started when it is called.
     */
    val router: () -> Router = { GlobalContext.get().get() }
    val orderApi: () -> OrderApi = { GlobalContext.get().get() }
    val orderRepository: () -> OrderRepository = { GlobalContext.get().get() }
    val messageRepository: () -> MessageRepository = { GlobalContext.get().get() }
    val geocodingRepository: () -> GeocodingRepository = { GlobalContext.get().get() }
    val settingsRepository: () -> SettingsRepository = { GlobalContext.get().get() }
    val userRepository: () -> UserRepository = { GlobalContext.get().get() }
    val candidateRepository: () -> CandidateRepositoryImpl = { GlobalContext.get().get() }
}
