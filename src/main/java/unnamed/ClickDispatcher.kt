package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.datepicker.MaterialDatePicker
import com.stripe.android.paymentsheet.ui.PrimaryButton
import io.reactivex.rxkotlin.addTo
import kotlin.math.roundToInt

/**
 * One listener serves many screens: kind picks both the expected type of target and the action. A
 * target of the wrong type throws ClassCastException, and any kind outside 0..13 is treated as an
 * ActionSheetFragment.
 */
class ClickDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // The picker's header toggle (switches calendar and text input).
            0 -> (target as MaterialDatePicker<*>).view
                ?.findViewById<View>(com.google.android.material.R.id.mtrl_picker_header_toggle)?.performClick()
            1 -> (target as PrimaryButton.UIState).onClick()
            2 -> (target as ActionSheetFragment).onActionClick()
            3 -> (target as Fragment).requireActivity().onBackPressed()
            4 -> {
                val fragment = target as ValueInputFragment
                fragment.submit(fragment.currentValue())
            }
            5 -> (target as ActionSheetFragment).onActionClick()
            6 -> {
                val fragment = target as FilterListFragment
                // Only the items that pass FILTER are passed on, converted by MAPPER, in their
                // original order.
                fragment.applySelection(
                    (fragment.state.items as Iterable<*>).asSequence()
                        .filter(ItemSelectors.FILTER)
                        .map(ItemSelectors.MAPPER)
                        .toList()
                )
            }
            7 -> {
                val fragment = target as FeedbackFragment
                // This runs before the inputs are read below.
                fragment.prepareSubmit()
                val message = fragment.binding.editMessage.text.toString()
                // The rating is rounded to a whole number, for example 3.5 becomes 4. The
                // unchanged check and the request both use this rounded value.
                val rating = fragment.binding.ratingBar.rating.roundToInt()
                val isBlank = message.isBlank()
                val viewModelLazy = fragment.viewModel
                // Nothing changed: just leave the screen
                if (isBlank && rating == fragment.initialRating.value) {
                    NavigationUtils.close(viewModelLazy.value.router.value)
                } else {
                    val viewModel = viewModelLazy.value
                    val repository = viewModel.repository.value
                    val id = viewModel.order.id
                    repository.logger().d("feedback $id,$rating,$message")
                    val api = repository.api()
                    val messageValue = GraphqlUtils.optionalOf(message)
                    val ratingValue = GraphqlUtils.optionalOf(rating)
                    val mutation = SendFeedbackMutation(id, ratingValue, messageValue)
                    val client = api.client()
                    val observable = GraphqlUtils.asRx(client.mutate(mutation)).toObservable()
                    val startedAt = Timing.now()
                    // This fails if the mutation stream emits no result or more than one.
                    val single = observable.singleOrError()
                    val trace = RequestTrace(15, "feedback-order", startedAt)
                    val traced = single.flatMap(TraceMapper(trace))
                    // The response value is dropped and errors are turned into completion, so a
                    // failed send never reaches the callbacks as an error.
                    val completable = traced.ignoreElement().onErrorComplete()
                    // The subscription is added to the view model's disposables, so disposing or
                    // clearing them cancels a send that is still running.
                    RxUtils.subscribeSafely(RxUtils.schedule(completable), FeedbackCallbacks(viewModel, 2), null, null, 29)
                        .addTo(viewModel.disposables)
                }
            }
            8 -> (target as MenuItemModel).action.invoke()
            9 -> (target as ActionSheetFragment).onActionClick()
            10 -> (target as ActionSheetFragment).onActionClick()
            11 -> (target as ActionSheetFragment).onActionClick()
            12 -> (target as ActionSheetFragment).onActionClick()
            // This kind forwards to the screen's view model, not to the fragment itself.
            13 -> (target as ListScreenFragment).viewModel.value.onActionClick()
            else -> (target as ActionSheetFragment).onActionClick()
        }
    }
}
