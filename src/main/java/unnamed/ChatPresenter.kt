/*
 * Drives the chat screen on each refresh. It sets the header title to the driver's display name,
 * or to a fallback string when the order has no driver info or name. It then subscribes again to
 * the view model's message stream and starts a one-off request for messages. Both subscriptions
 * join the presenter's shared disposables, and the stream subscription is also kept so the next
 * refresh can dispose it first. Results and errors come back to this presenter through numbered
 * callback objects.
 */
package unnamed

import com.belveto.passenger.R
import androidx.appcompat.widget.AppCompatTextView

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

class ChatPresenter(
  view: ChatFragment,
  val order: Order
) : BasePresenter("ChatPresenter", view.presenterHost) {
  val view: ChatView = view
  val viewModelLazy = lazy(ChatPresenterDependencies.VIEW_MODEL)
  var messagesDisposable: Disposable? = null
  private val analytics = lazy(ChatPresenterDependencies.ANALYTICS)

  override fun refresh() {
    super.refresh()
    val driverInfo = order.driverInfo()
    var driverName: String? = null
    if (driverInfo != null) {
      driverName = driverInfo.displayName()
    }
    val chatFragment = view as ChatFragment
    val chatBinding = chatFragment.binding
    val driverNameTextView = (chatBinding.header as SimpleBinding).primaryView as AppCompatTextView
    var title = driverName
    if (title == null) {
      title = chatFragment.getString(R.string.title_chat)
    }
    driverNameTextView.text = title
    // Disposing the previous subscription first keeps repeated refreshes from stacking duplicate
    // message listeners.
    messagesDisposable?.dispose()
    val viewModel = viewModelLazy.value as ChatViewModel
    val observable = MiscUtils.asObservable(viewModel.messages)
    val onNext = PresenterCallback(this, 1)
    val consumer = RxConsumer(onNext, 14)
    val onError = PresenterCallback(this, 2)
    val disposable = observable.subscribe(consumer, RxConsumer(onError, 15))
    messagesDisposable = disposable.addTo(disposables as CompositeDisposable)
    val messagesService = viewModel.chatService.value as ChatService
    (messagesService.logger as Logger).debug("getMessages")
    val request = MessagesRequest()
    val api = messagesService.api()
    val apiRequest: Any = request
    // Mutations and queries are sent through different client calls
    val single = if (apiRequest is GeoPointLike) {
      RxAdapter.toSingle(api.mutation(apiRequest))
    } else {
      RxAdapter.toSingle(api.query(request))
    }
    val observable1 = single.toObservable()
    val time = AppUtils.currentTime()
    val singleOrError = observable1.singleOrError()
    val function = RequestTrace(11, "messages", time)
    val flatMap = SingleWrapper.flatMap(TraceMapper(function), singleOrError, "flatMap(...)")
    val function1 = CandidateFlatMapper(MessageMapper.LIST_MAPPER, 15)
    val getterList = flatMap.map(function1)
    val timedSingle = AppUtils.timed(getterList)
    val onSubscribe = PresenterCallback(this, 3)
    val consumer2 = RxConsumer(onSubscribe, 18)
    val onFinally = RxAction(this, 2)
    // doOnSubscribe and doFinally wrap the request, so callbacks run when it starts and when it
    // ends by success, error or disposal.
    val result = timedSingle.doOnSubscribe(consumer2).doFinally(onFinally)
    val onSuccess = PresenterCallback(this, 4)
    val consumer4 = RxConsumer(onSuccess, 19)
    val onFailure = PresenterCallback(this, 5)
    val disposable1 = result.subscribe(consumer4, RxConsumer(onFailure, 20))
    // This disposable is not kept, unlike the stream subscription, so a later refresh does not
    // cancel a request still in flight.
    disposable1.addTo(disposables as CompositeDisposable)
  }
}
