package unnamed

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.willy.ratingbar.ScaleRatingBar

/** View binding of the feedback screen, built by hand in FeedbackFragment.onCreateView. */
class FeedbackBinding(
    val root: FrameLayout,
    val button: AppCompatButton,
    val content: CardView,
    val editMessage: AppCompatEditText,
    val layout: ConstraintLayout,
    val ratingBar: ScaleRatingBar
)
