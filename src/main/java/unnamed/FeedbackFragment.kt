/*
 * Builds a feedback screen for an order, with a rating bar, a message field and a send button.
 * onCreateView inflates the layout, checks that every required child view exists and stores the
 * kept ones in binding, which the other methods read, so they may only run after it. onViewCreated
 * seeds the rating bar from the rating argument, forwards each text change of the message field to
 * the view model through onMessageChange, and hands button clicks to ClickDispatcher.
 * setButtonStyle lets the contract side restyle the send button.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.belveto.passenger.R
import com.willy.ratingbar.ScaleRatingBar

class FeedbackFragment : BaseFragment("FeedbackFragment"),
    FeedbackContract {

    /**
     * Both arguments are read through ArgumentDelegate; rating also seeds the rating bar in
     * onViewCreated and the initialRating value.
     */
    private val order: Order by ArgumentDelegate<Order>(7)
    private val rating: Int by ArgumentDelegate<Int>(8)
    /**
     * Evaluated at most once, on first access, so later reads keep that first rating.
     */
    val initialRating: Lazy<Int> = lazy { rating }
    /**
     * Built by FeedbackInitializer on the first value read, such as in onMessageChange, not when
     * the fragment is constructed.
     */
    val viewModel = lazy(FeedbackInitializer(this, 24))

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FeedbackBinding

    companion object {}

    /**
     * Applies text, background and text appearance to the send button; textColorResId is passed on
     * as a text appearance style resource.
     */
    override fun setButtonStyle(
        buttonText: Int,
        buttonBackground: Int,
        textColorResId: Int
    ) {
        binding.button.apply {
            setText(buttonText)
            setBackgroundResource(buttonBackground)

            // The context-free setTextAppearance overload exists only from API 23, so older
            // versions need the one taking a context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.setTextAppearance(textColorResId)
            } else {
                this.setTextAppearance(requireContext(), textColorResId)
            }
        }
    }

    /**
     * Looks up each required child in turn and throws NullPointerException naming the first
     * missing ID, so a layout lacking any of them fails here rather than at a later access.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            super.onCreateView(inflater, container, savedInstanceState)
            val view = inflater.inflate(R.layout.f_feedback, container, false)
            val button = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.button_send)
            if (button == null) {
                val name = view.resources.getResourceName(R.id.button_send)
                throw NullPointerException("Missing required view with ID: $name")
            } else {
                val content = ViewBindings.findChildViewById<CardView>(view, R.id.content)
                if (content == null) {
                    val name = view.resources.getResourceName(R.id.content)
                    throw NullPointerException("Missing required view with ID: $name")
                } else {
                    val editMessage = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.edit_message)
                    if (editMessage == null) {
                        val name = view.resources.getResourceName(R.id.edit_message)
                        throw NullPointerException("Missing required view with ID: $name")
                    } else if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.image_feedback) == null) {
                        val name = view.resources.getResourceName(R.id.image_feedback)
                        throw NullPointerException("Missing required view with ID: $name")
                    } else {
                        val layout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_feedback)
                        if (layout == null) {
                            val name = view.resources.getResourceName(R.id.layout_feedback)
                            throw NullPointerException("Missing required view with ID: $name")
                        } else {
                            val ratingBar = ViewBindings.findChildViewById<ScaleRatingBar>(view, R.id.rating_bar)
                            if (ratingBar == null) {
                                val name = view.resources.getResourceName(R.id.rating_bar)
                                throw NullPointerException("Missing required view with ID: $name")
                            } else if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.text_feedback_title) == null) {
                                val name = view.resources.getResourceName(R.id.text_feedback_title)
                                throw NullPointerException("Missing required view with ID: $name")
                            } else if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.text_feedback_subtitle) == null) {
                                val name = view.resources.getResourceName(R.id.text_feedback_subtitle)
                                throw NullPointerException("Missing required view with ID: $name")
                            } else if (ViewBindings.findChildViewById<TextView>(view, R.id.text_feedback_hint) == null) {
                                val name = view.resources.getResourceName(R.id.text_feedback_hint)
                                throw NullPointerException("Missing required view with ID: $name")
                            } else {
                                // The root is cast to FrameLayout, so if the f_feedback root is
                                // any other view type this throws ClassCastException.
                                val binding = FeedbackBinding(view as FrameLayout, button, content, editMessage, layout, ratingBar)
                                // Stored before returning so that onViewCreated and the other
                                // methods can reach the views.
                                this.binding = binding
                                return binding.root
                            }
                        }
                    }
                }
            }
        }

    /**
     * Called for each text change of the message field; passes it on to the lazily built view
     * model.
     */
    fun onMessageChange(message: CharSequence) {
        viewModel.value.onMessageChange(message)
    }

    /** Ends the typing before the send reads the inputs: the keyboard closes. */
    fun prepareSubmit() {
        binding.editMessage.clearFocus()
        hideKeyboard()
    }

    /**
     * Runs after onCreateView, so binding is already set here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.ratingBar as ScaleRatingBar).setRating(rating.toFloat())
        // Calls onMessageChange through a bound method reference for each new text of the message
        // field.
        RxExtensions.subscribe(
            RxExtensions.textChanges(binding.editMessage),
            onNext = MessageChangeReference(1, this, FeedbackFragment::class.java, "onMessageChange", "onMessageChange(Ljava/lang/CharSequence;)V", 0)
        )
        // Hands clicks on the send button to ClickDispatcher together with this fragment.
        binding.button.setOnClickListener(
            ClickDispatcher(
               this, 7
            )
        )
    }
}
