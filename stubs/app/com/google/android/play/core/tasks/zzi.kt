// Stand-in for Play Core's task implementation (com.google.android.play.core.tasks.zzi; Play Core
// can't run here): a task that is created pending and completes with a result or an error.
package com.google.android.play.core.tasks

class zzi {
    var result: Any? = null
        private set
    var exception: Exception? = null
        private set
    var isComplete: Boolean = false
        private set

    fun setResult(value: Any?) {
        result = value
        isComplete = true
    }

    fun setException(error: Exception) {
        exception = error
        isComplete = true
    }
}
