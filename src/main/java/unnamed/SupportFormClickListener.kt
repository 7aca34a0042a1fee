/*
 * Handles two clicks picked by kind: 0 logs toolbar navigation, hides the keyboard and goes back;
 * any other kind hides the keyboard and sends the support form through a GraphQL mutation.
 */
package unnamed

import android.view.View
import io.reactivex.rxkotlin.addTo

class SupportFormClickListener(private val fragment: SupportFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (kind == 0) {
            fragment.logger.log("clicked toolbar navigation")
            fragment.hideKeyboard()
            fragment.requireActivity().onBackPressed()
        } else {
            fragment.hideKeyboard()
            // Submission happens only when name, phone and message are all non-null and non-blank;
            // otherwise the click just hides the keyboard.
            if (fragment.binding.nameInput.text != null && !StringUtils.isBlank(fragment.binding.nameInput.text) && fragment.binding.phoneInput.text != null && !StringUtils.isBlank(
                    fragment.binding.phoneInput.text
                ) && fragment.binding.messageInput.text != null && !StringUtils.isBlank(fragment.binding.messageInput.text)
            ) {
                val toSupportViewModel = fragment.viewModel
                val name = fragment.binding.nameInput.text.toString()
                val phone = fragment.binding.phoneInput.text.toString()
                val message = fragment.binding.messageInput.text.toString()
                val interactor = toSupportViewModel.interactor
                // The interactor's storage is cast to HelpRemoteStorage, which throws if it holds
                // another type.
                val storage = interactor.storage as HelpRemoteStorage
                val input = SupportMessageInput(
                    GraphQlUtils.present(name),
                    GraphQlUtils.present(phone),
                    GraphQlUtils.present(message)
                )
                val mutation = SendSupportMessageMutation(GraphQlUtils.present(input))
                val observable = GraphQlUtils.toRxSingle(storage.graphQlClient().mutation(mutation)).toObservable()
                val timestamp = RxUtils.now()
                // The single response is mapped with the request time taken just before, its
                // success is handled, and then it is reduced to completion alone.
                val completable = observable.singleOrError()
                    .flatMap(ResponseMapper(7, "support", timestamp))
                    .doOnSuccess(SupportResponseHandler.INSTANCE)
                    .ignoreElement()
                // The subscription is added to the view model's disposables, so disposing them
                // cancels a request still in flight.
                RxExtensions.applySchedulers(completable)
                    .subscribe(SupportCompleteAction(toSupportViewModel, 4), SupportErrorHandler(toSupportViewModel, 2))
                    .addTo(toSupportViewModel.disposables)
            }
        }
    }
}
