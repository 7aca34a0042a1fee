package unnamed

/** The signature look-up on API 28 and above (emoji2's config helper for API 28). */
open class ModernHelper : LegacyHelper()
