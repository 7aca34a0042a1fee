package com.belveto.passenger

/** The build's constants (a release build). */
object BuildConfig {
    const val DEBUG: Boolean = false
    const val VERSION_NAME: String = "2.35.4"
}
