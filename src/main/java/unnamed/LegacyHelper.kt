package unnamed

/** The signature look-up below API 28 (emoji2's config helper for API 19). */
open class LegacyHelper : FragmentCompanion()
