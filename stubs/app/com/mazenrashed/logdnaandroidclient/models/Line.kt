// Stand-in for the LogDNA Android client's log line (com.mazenrashed.logdnaandroidclient.models.Line).
package com.mazenrashed.logdnaandroidclient.models

data class Line(
    val line: String,
    val level: String = LEVEL_INFO,
    val app: String? = null,
    val timestamp: Long = System.currentTimeMillis(),
) {
    companion object {
        const val LEVEL_TRACE = "TRACE"
        const val LEVEL_DEBUG = "DEBUG"
        const val LEVEL_INFO = "INFO"
        const val LEVEL_WARN = "WARN"
        const val LEVEL_ERROR = "ERROR"
    }
}
