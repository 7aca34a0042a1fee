package unnamed

import io.reactivex.Observable

/** Static helpers R8 merged into one class: an Rx scheduling helper and a Compose constraints factory. */
object lr0 {
    @JvmStatic
    fun <T> O1(source: Observable<T>): Observable<T> = source.applySchedulers()

    @JvmStatic
    fun i(maxWidth: Int, maxHeight: Int, mask: Int): Long =
        ConstraintValues.of(0, maxWidth, 0, maxHeight)
}
