package unnamed

/** A list screen whose action button is handled by its view model. */
abstract class ListScreenFragment(screenName: String) : BaseFragment(screenName) {

    interface ViewModel {
        fun onActionClick()
    }

    abstract val viewModel: Lazy<ViewModel>
}
