/*
 * Gives one holder three groups of typed accessors over the same three view slots, so which group
 * is valid depends on which layout filled the slots. Each getter casts or asserts non-null only
 * when called, so reading a group that does not match throws at that point, not at construction.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

/** One binding class for several small layouts; [kind] says which: 3 the hello card of the map. */
class BottomPanelBinding(
    val root: ViewGroup,
    private val first: View?,
    private val second: View?,
    private val third: View?,
    val kind: Int
) {
    /**
     * Only the secondary constructor sets this; on any other instance headTitle throws.
     */
    private var head: HeadTitleBinding? = null

    constructor(root: ConstraintLayout, headTitle: HeadTitleBinding, buttonDone: AppCompatButton, editNote: AppCompatEditText) :
        this(root, null, buttonDone, editNote, 0) {
        head = headTitle
    }

    val textHelloWhere: View get() = first!!
    val textEnter: View get() = second!!
    val actionText: AppCompatTextView get() = third as AppCompatTextView

    val divider: View get() = first!!
    val title: AppCompatTextView get() = second as AppCompatTextView
    val container: ViewGroup get() = third as ViewGroup

    val headTitle: HeadTitleBinding get() = head!!
    val buttonDone: AppCompatButton get() = second as AppCompatButton
    val editNote: AppCompatEditText get() = third as AppCompatEditText
}
