package unnamed

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** The messages of the open chat, in order, and the service they come from. */
class ChatViewModel {
    private val subject = BehaviorSubject.createDefault(emptyList<ChatMessage>())

    val messages: Observable<List<ChatMessage>> get() = subject

    val chatService: Lazy<Any?> = lazy { ChatService() }

    /** The loaded [messages]; those pushed meanwhile that are not among them stay after them. */
    fun setMessages(messages: List<ChatMessage>) {
        subject.onNext(messages + (subject.value ?: emptyList()).filter { m -> messages.none { it.id == m.id } })
    }

    fun addMessage(message: ChatMessage) {
        val current = subject.value ?: emptyList()
        val index = current.indexOfFirst { it.id == message.id }
        subject.onNext(if (index < 0) current + message else current.toMutableList().also { it[index] = message })
    }
}
