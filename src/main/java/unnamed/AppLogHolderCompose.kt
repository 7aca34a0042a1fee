package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import kotlin.math.ceil
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.flow.Flow

/** The Compose statics that AppLogHolder holds (Compose's Outline there). */

/** A mutable snapshot state holding [value], compared by [policy]. */
@Suppress("UNCHECKED_CAST")
fun AppLogHolder.Companion.mutableStateOf(value: Any?, policy: Any?): MutableValueHolder =
    MutableStateRef(mutableStateOf(value, policy as SnapshotMutationPolicy<Any?>))

/** A state remembered at this position that always holds the latest [value]. */
fun AppLogHolder.Companion.rememberUpdatedState(value: Any?, composer: Composer): androidx.compose.runtime.State<Any?> =
    StateFactory.rememberUpdated(value, composer)

/** A state computed by [calculation], recomputed when the states it reads change. */
fun AppLogHolder.Companion.derivedStateOf(calculation: () -> Any?): ObservableState =
    ObservableState(derivedStateOf(calculation))

/** Whether two pointer types (1 touch, 2 mouse, 3 stylus, 4 eraser) are the same. */
fun AppLogHolder.Companion.pointerTypeEquals(a: Int, b: Int): Boolean = a == b

/** A flow of [supplier]'s value, emitted again whenever the snapshot states it reads change. */
fun AppLogHolder.Companion.createFlow(supplier: () -> Any?): Flow<Any?> = androidx.compose.runtime.snapshotFlow(supplier)

/** The image of a text selection handle of [radius]: a circle with its top-left quarter filled square, so the handle points to its top-left corner. */
fun AppLogHolder.Companion.createHandleImage(cacheDrawScope: DrawCacheScope, radius: Float): ImageBitmap {
    val size = ceil(radius).toInt().coerceAtLeast(1) * 2
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ALPHA_8)
    val canvas = Canvas(bitmap)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
    canvas.drawRect(0f, 0f, size / 2f, size / 2f, paint)
    return bitmap.asImageBitmap()
}
