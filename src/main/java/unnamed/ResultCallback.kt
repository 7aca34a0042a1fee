package unnamed

/** Receives a result code with its data (ProfileInstaller's result diagnostics). */
interface ResultCallback {
    fun setResult(resultCode: Int, data: Any?)
}
