package unnamed

/** The companies' backend service, as the company picker gets it from its provider. */
interface CompanyService
