/*
 * A screen for editing a note under a title taken from its extras. onCreateView binds the title
 * bar, Done button and text field by hand, and fails if any of them is missing. onViewCreated
 * fills them in and wires the back icon and Done to goBack. goBack clears focus, hides the
 * keyboard, then finishes with the field's current text as the result.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.belveto.passenger.R

class NoteFragment : BaseFragment("NoteFragment") {
    companion object {}

    /**
     * Assigned only in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: BottomPanelBinding

    private val note: String by extra()
    private val titleRes: Int by extra()

    /** Back icon and Done close the note the way the back button does. */
    private val press = BackPress()

    inner class BackPress {
        fun backImmediately() = goBack()
    }

    /** Closes the keyboard before the note is read. */
    private fun flush() {
        binding.editNote.clearFocus()
        hideKeyboard()
    }

    /** Hands the note to the map screen, which opened this screen for it, and closes. */
    private fun saveNote(note: String) {
        finishWithResult(note)
    }

    override fun goBack() {
        logger.info("goBack")

        flush()

        // An empty field yields "", which is still returned as the result.
        saveNote(binding.editNote.text.toString())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val root = inflater.inflate(R.layout.f_note, container, false)
        // Tracks the id of the first required view that is missing from the layout
        var missingId = R.id.app_bar
        val headView = findChildViewById(R.id.app_bar, root)
        if (headView != null) {
            val headTitle = HeadTitleBinding.bind(headView)
            missingId = R.id.button_done
            val buttonDone = findChildViewById(R.id.button_done, root) as AppCompatButton?
            if (buttonDone != null) {
                missingId = R.id.edit_note
                val editNote = findChildViewById(R.id.edit_note, root) as AppCompatEditText?
                if (editNote != null) {
                    // The cast requires the layout root to be a ConstraintLayout and throws
                    // otherwise.
                    binding = BottomPanelBinding(root as ConstraintLayout, headTitle, buttonDone, editNote)
                    return binding.root
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // titleRes is used as a string resource id.
        binding.headTitle.textViewTitle.setText(titleRes)
        binding.headTitle.imageViewBack.setOnClickListener {
            press.backImmediately()
        }

        binding.buttonDone.setOnClickListener {
            press.backImmediately()
        }

        binding.editNote.setText(note)
        // The cursor goes after the existing text so that typing continues the note.
        binding.editNote.moveCursorToEnd()
    }
}
