package com.belveto.passenger

/** The build's constants (a release build). */
object BuildConfig {
    const val DEBUG: Boolean = false
    const val APPLICATION_ID: String = "com.belveto.passenger"
    const val BUILD_TYPE: String = "release"
    const val VERSION_CODE: Int = 23504
    const val VERSION_NAME: String = "2.35.4"
}
