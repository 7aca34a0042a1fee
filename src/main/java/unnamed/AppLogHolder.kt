/*
 * Gathers profile installer results in one shared diagnostics object: each result is logged at
 * once and also buffered, and flush empties the buffer and logs only how many results it held.
 */
package unnamed

import android.util.Log

/** The class that holds these library statics: Compose outlines' base, and the profile installer's result log. */
open class AppLogHolder {
    companion object {
        @JvmField
        val DIAGNOSTICS: ProfileInstallDiagnostics = ProfileInstallDiagnostics()
    }

    class ProfileInstallDiagnostics : ResultCallback, DiagnosticsListener {
        private val lines = ArrayList<String>()

        override fun setResult(resultCode: Int, data: Any?) {
            val line = "profile install result $resultCode ${data ?: ""}".trim()
            synchronized(lines) { lines.add(line) }
            Log.d("ProfileInstaller", line)
        }

        override fun flush() {
            // The copy and the clear happen under one lock, so a result added meanwhile stays for
            // the next flush rather than being lost.
            val pending = synchronized(lines) { lines.toList().also { lines.clear() } }
            AppLogger.log(Log.INFO, "ProfileInstaller", "flush ${pending.size} results", null, null)
        }
    }
}
