package unnamed

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** A chosen item and its changes; [kind] tells the two selections apart (0 and 1). */
class SelectionState(val kind: Int) {
    private val selected: BehaviorSubject<Any> = BehaviorSubject.create()

    val selection: Observable<Any> get() = selected

    val current: Any? get() = selected.value

    fun select(value: Any) {
        selected.onNext(value)
    }
}
