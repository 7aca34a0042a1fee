package unnamed

import org.koin.core.context.GlobalContext

/** The companies' service: its calls go through [CompanyApiImpl]. */
class CompanyServiceImpl : CompanyService {
    @JvmField
    val logger = Logger("CompanyService")

    val companyApiLazy: Lazy<Any> = lazy { GlobalContext.get().get<CompanyApiImpl>() }
}
