/*
 * Reaches the running main activity and opens a fragment on it, giving the fragment's result as a
 * Maybe.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.belveto.passenger.presentation.main.MainActivity
import io.reactivex.Maybe

/** Opens screens on the main activity. */
object Navigator {

    @JvmStatic
    fun mainActivity(): MainActivity = MainActivity.current()

    /**
     * The activity must be a MainActivity; any other FragmentActivity makes the cast throw
     * ClassCastException.
     */
    @JvmStatic
    fun openForResult(activity: FragmentActivity, fragment: BaseFragment): Maybe<Any> =
        MainActivity.navigateForResult(activity as MainActivity, fragment)
}
