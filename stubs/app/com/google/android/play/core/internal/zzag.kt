// Stand-in for Play Core's internal logger (com.google.android.play.core.internal.zzag; Play Core
// can't run here): a tagged logger whose zzd writes a formatted debug line.
package com.google.android.play.core.internal

import android.util.Log

open class zzag(private val tag: String) {
    fun zzd(message: String, vararg args: Any?): Int {
        val text = if (args.isEmpty()) message else String.format(java.util.Locale.US, message, *args)
        return Log.d(tag, text)
    }
}
