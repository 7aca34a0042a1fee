/*
 * Shows one order's chat. onCreateView inflates f_chat and builds ChatBinding by hand, and
 * onViewCreated wires the back button, the list and the send button. The presenter, made lazily
 * from the "order" argument, calls the ChatView methods. From onStart to onStop pushed messages go
 * into the view model. Sending trims the input and, on success, clears the field and adds the
 * returned message.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belveto.passenger.R
import com.belveto.passenger.network.MessagingService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import org.koin.core.context.GlobalContext

/** Chat with the driver of the order in the arguments ("order"): the messages so far, the ones that arrive by push, and a field to send one. */
class ChatFragment : BaseFragment("ChatFragment"), ChatView {

    /**
     * Set in onCreateView; reading it earlier throws.
     */
    lateinit var binding: ChatBinding

    private val adapter = ChatMessagesAdapter()

    private var pushDisposable: Disposable? = null

    private val chatState: ChatState by lazy { GlobalContext.get().get<ChatState>() }

    val presenterHost: LifecycleOwner get() = this

    /**
     * Built on first access; this fails if the fragment has no arguments or if "order" is not an
     * Order.
     */
    @Suppress("DEPRECATION")
    val presenter: ChatPresenter by lazy { ChatPresenter(this, requireArguments().getSerializable("order") as Order) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.f_chat, container, false)
        binding = ChatBinding(
            root,
            SimpleBinding.bind(root.findViewById(R.id.app_bar)),
            root.findViewById<RecyclerView>(R.id.chat_messages),
            root.findViewById<ProgressBar>(R.id.chat_progress),
            root.findViewById<AppCompatEditText>(R.id.chat_input),
            root.findViewById<AppCompatButton>(R.id.chat_send)
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.header as SimpleBinding).backView.setOnClickListener(ViewClickAction(this, 10))
        // stackFromEnd fills the list from the bottom, so a short chat sits next to the input.
        binding.messages.layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
        binding.messages.adapter = adapter
        binding.send.setOnClickListener { sendMessage() }
        presenter.logger.debug("chat for order ${presenter.order.id}")
    }

    override fun onStart() {
        super.onStart()
        // The push subscription lives only from here to onStop. Each pushed message is added, or
        // replaces the one with the same id, and marks the chat as read because it is on screen.
        pushDisposable = MessagingService.messageSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewModel().addMessage(it); chatState.setHasUnread(false) }, { logger.error(it) })
        chatState.setHasUnread(false)
    }

    override fun onStop() {
        pushDisposable?.dispose()
        pushDisposable = null
        super.onStop()
    }

    /**
     * The presenter's view model must be a ChatViewModel; any other type throws
     * ClassCastException.
     */
    private fun viewModel(): ChatViewModel = presenter.viewModelLazy.value as ChatViewModel

    private fun sendMessage() {
        val text = binding.input.text?.toString()?.trim().orEmpty()
        // Blank input sends nothing; "  hi " is sent as "hi".
        if (text.isEmpty()) return
        logger.info("sendMessage")
        (viewModel().chatService.value as ChatService).sendMessage(text)
            .applySchedulers()
            .subscribeSingle(
                onSuccess = {
                    binding.input.setText("")
                    viewModel().addMessage(it)
                },
                onError = { showError(it) }
            )
            .addTo(disposables)
    }

    override fun showMessages(messages: List<ChatMessage>) {
        adapter.items = messages
        // Scrolls to the newest message; this is skipped when the list is empty, where the last
        // index would be -1.
        if (messages.isNotEmpty()) binding.messages.scrollToPosition(messages.size - 1)
    }

    override fun showProgress(visible: Boolean) {
        binding.progress.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showError(e: Throwable) {
        logger.warn("showError $e", e)
        // Once the fragment is detached there is no context, so the error is only logged.
        context?.let { Toast.makeText(it, e.message ?: e.toString(), Toast.LENGTH_LONG).show() }
    }
}
