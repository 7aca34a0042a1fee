package unnamed

/** The name a navigator registers under in a navigator provider. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class aw2(val value: String)
