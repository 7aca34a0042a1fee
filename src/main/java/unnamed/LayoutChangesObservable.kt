package unnamed

import android.view.View
import com.jakewharton.rxbinding3.view.layoutChanges
import io.reactivex.Observable
import io.reactivex.Observer

/** Emits on every layout change of [view]: RxBinding's layout-change observable, held in this class. */
class LayoutChangesObservable(private val kind: Int, private val view: View) : Observable<Unit>() {
    override fun subscribeActual(observer: Observer<in Unit>) {
        view.layoutChanges().subscribe(observer)
    }
}
