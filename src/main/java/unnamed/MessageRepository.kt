package unnamed

import com.belveto.passenger.network.MessagingService
import io.reactivex.Observable

/** The driver's chat messages as they arrive by push, and whether a chat should open as soon as the map screen shows. */
class MessageRepository(private val chatState: ChatState) {

    val messages: Observable<ChatMessage> get() = MessagingService.messageSubject

    /** True once for unread messages: the chat it opens uses the request up. */
    val openChatPending: Boolean get() = chatState.hasUnread.also { if (it) chatState.setHasUnread(false) }
}
