package unnamed

import io.reactivex.Observable

/**
 * Static helpers R8 merged into one class: an Rx view of a source and Compose constraint clamps.
 */
object MiscUtils {
    /**
     * [source] as a plain Observable, hiding what it is (a subject or relay) from subscribers.
     */
    @JvmStatic
    fun <T> asObservable(source: Observable<T>): Observable<T> = source.hide()

    /** [width] clamped to the packed [constraints]' width range. */
    @JvmStatic
    fun constrainWidth(width: Int, constraints: Long): Int =
        width.coerceIn(ConstraintValues.minWidth(constraints), ConstraintValues.maxWidth(constraints))

    /** [height] clamped to the packed [constraints]' height range. */
    @JvmStatic
    fun constrainHeight(height: Int, constraints: Long): Int =
        height.coerceIn(ConstraintValues.minHeight(constraints), ConstraintValues.maxHeight(constraints))
}
