package unnamed

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** Whether the chat has messages the passenger hasn't seen yet. */
class ChatState {
    private val unread: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    val hasUnread: Boolean get() = unread.value == true

    /** The unread state now and at each change. */
    val unreadChanges: Observable<Boolean> get() = unread.distinctUntilChanged()

    fun setHasUnread(value: Boolean) {
        unread.onNext(value)
    }
}
