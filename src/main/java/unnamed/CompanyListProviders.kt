package unnamed

import org.koin.core.context.GlobalContext

/** The company picker's dependencies, made on first use. */
object CompanyListProviders {
    @JvmField
    val COMPANY_SERVICE: () -> CompanyService = { GlobalContext.get().get<CompanyService>() }
}
