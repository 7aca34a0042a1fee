/*
 * Adapts a Kotlin one-argument function to RxJava's Function, so one class can serve many
 * map/flatMap call sites. The constructor fixes caseIndex, which chooses the type that the
 * function's result is cast to: Single, Completable, Maybe, Observable or Publisher sources, or
 * plain values such as Place, List, DriverInfo, JsonObject and RouteInfo. Any index outside 0–28
 * means something different: target is read as a GeoPoint, and the incoming value is read as a
 * Throwable.
 */
package unnamed

import android.os.Parcelable
import com.google.gson.JsonObject
import io.reactivex.CompletableSource
import io.reactivex.MaybeSource
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

class ApplyDispatcher(
    val target: Any,
    val caseIndex: Int,
) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        // caseIndex never changes, so each instance takes the same branch on every call. For
        // example, caseIndex 4 returns target(value) as a Place. A result of the wrong type throws
        // ClassCastException out of apply.
        return when(caseIndex) {
            0 -> (this.target as Function1<Any?, Any?>).invoke(value) as SingleSource<*>
            1 -> (this.target as Function1<Any?, Any?>).invoke(value) as SingleSource<*>
            2 -> (this.target as Function1<Any?, Any?>).invoke(value) as CompletableSource
            3 -> (this.target as Function1<Any?, Any?>).invoke(value) as SingleSource<*>
            4 -> (this.target as Function1<Any?, Any?>).invoke(value) as Place
            5 -> (this.target as Function1<Any?, Any?>).invoke(value) as List<*>
            6 -> (this.target as Function1<Any?, Any?>).invoke(value) as CompletableSource
            7 -> (this.target as Function1<Any?, Any?>).invoke(value) as DriverInfo
            8 -> (this.target as Function1<Any?, Any?>).invoke(value) as MaybeSource<*>
            9 -> (this.target as Function1<Any?, Any?>).invoke(value) as SingleSource<*>
            10 -> (this.target as Function1<Any?, Any?>).invoke(value) as SingleSource<*>
            11 -> (this.target as Function1<Any?, Any?>).invoke(value) as Publisher<*>
            12 -> (this.target as Function1<Any?, Any?>).invoke(value) as Publisher<*>
            13 -> (this.target as Function1<Any?, Any?>).invoke(value) as CompletableSource
            14 -> (this.target as Function1<Any?, Any?>).invoke(value) as ObservableSource<*>
            15 -> (this.target as Function1<Any?, Any?>).invoke(value) as ObservableSource<*>
            16 -> (this.target as Function1<Any?, Any?>).invoke(value) as ObservableSource<*>
            17 -> (this.target as Function1<Any?, Any?>).invoke(value) as Publisher<*>
            18 -> (this.target as Function1<Any?, Any?>).invoke(value) as Publisher<*>
            19 -> (this.target as Function1<Any?, Any?>).invoke(value) as JsonObject
            20 -> (this.target as Function1<Any?, Any?>).invoke(value) as RouteInfo
            21 -> (this.target as Function1<Any?, Any?>).invoke(value) as RouteInfo
            22 -> (this.target as Function1<Any?, Any?>).invoke(value) as RouteInfo
            23 -> (this.target as Function1<Any?, Any?>).invoke(value) as SingleSource<*>
            24 -> (this.target as Function1<Any?, Any?>).invoke(value) as ObservableSource<*>
            25 -> (this.target as Function1<Any?, Any?>).invoke(value) as ObservableSource<*>
            26 -> (this.target as Function1<Any?, Any?>).invoke(value) as List<*>
            27 -> (this.target as Function1<Any?, Any?>).invoke(value) as ObservableSource<*>
            28 -> (this.target as Function1<Any?, Any?>).invoke(value) as CompletableSource
            else -> {
                // on error, falls back to a place built from the captured location
                val location = this.target as GeoPoint
                // A value that is not a Throwable fails this cast before any place is built.
                val error = value as Throwable
                val creator: Parcelable.Creator<Place> = Place.CREATOR
                // The result depends only on the captured location, not on the error, so every
                // error maps to the same place.
                PlaceMapper.fromPoint(location)
            }
        };
    }
}
