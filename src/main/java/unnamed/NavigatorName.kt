package unnamed

/** The name a navigator registers under in a navigator provider. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class NavigatorName(val value: String)
