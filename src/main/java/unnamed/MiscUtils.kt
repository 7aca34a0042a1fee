package unnamed

import io.reactivex.Observable

/** Static helpers in one class: an Rx view of a source and Compose constraint clamps. */
object MiscUtils {
    @JvmStatic
    fun <T> asObservable(source: Observable<T>): Observable<T> = source.hide()

    @JvmStatic
    fun constrainWidth(width: Int, constraints: Long): Int =
        width.coerceIn(ConstraintValues.minWidth(constraints), ConstraintValues.maxWidth(constraints))

    @JvmStatic
    fun constrainHeight(height: Int, constraints: Long): Int =
        height.coerceIn(ConstraintValues.minHeight(constraints), ConstraintValues.maxHeight(constraints))
}
