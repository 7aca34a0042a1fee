/*
 * Bundle building and main-thread Single subscription for the presenters.
 */
package unnamed

import android.os.Bundle
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/** Android and Rx helpers the presenters call in their compiled (default-argument) form. */
object AndroidExtensions {
    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    /**
     * Observes on the main thread, so every callback runs there; mask plays no part in the result.
     */
    @JvmStatic
    fun subscribeSingle(
        single: Single<*>,
        onStart: (() -> Any?)?,
        onFinish: (() -> Any?)?,
        onSuccess: ((Any?) -> Any?)?,
        onError: ((Throwable) -> Any?)?,
        mask: Int
    ): Disposable = single.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeWithCallbacks(onStart, onFinish, onSuccess, onError)
}
