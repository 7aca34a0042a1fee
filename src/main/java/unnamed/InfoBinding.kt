package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.belveto.passenger.R

/** The views of a text page with one button (layout fragment_info): invite and help. */
class InfoBinding(val root: View, val toolbar: ToolbarBinding, val infoText: TextView, val infoButton: Button) {
    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?): InfoBinding {
            val root = inflater.inflate(R.layout.fragment_info, container, false)
            return InfoBinding(
                root,
                ToolbarBinding.bind(root.findViewById(R.id.app_bar)),
                root.findViewById(R.id.info_text),
                root.findViewById(R.id.info_button),
            )
        }
    }
}

/** A text page with one button (invite, help): the toolbar with [titleRes] and back, the text [textRes] and the button [buttonRes]. */
abstract class InfoFragment(screenName: String, private val titleRes: Int, private val textRes: Int, private val buttonRes: Int) :
    BaseFragment(screenName) {

    lateinit var binding: InfoBinding

    abstract fun onButtonClick()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InfoBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.titleTv.text = getString(titleRes)
        binding.toolbar.actionIv.setOnClickListener { goBack() }
        binding.infoText.text = getString(textRes)
        binding.infoButton.text = getString(buttonRes)
        binding.infoButton.setOnClickListener { onButtonClick() }
    }
}
