package unnamed

import com.belveto.passenger.presentation.main.MainActivity
import io.reactivex.Observable

/** Opens a screen over the main activity and hands back its result: MainActivity.navigateForResult as an Observable of the screen's result type. */
object DialogLauncher {
    @JvmStatic
    fun current(): MainActivity = MainActivity.current()

    @JvmStatic
    fun show(activity: MainActivity, fragment: NoteFragment): Observable<String> =
        MainActivity.navigateForResult(activity, fragment).toObservable().map { it as String }

    @JvmStatic
    fun show(activity: MainActivity, fragment: PassengerCountFragment): Observable<Int> =
        MainActivity.navigateForResult(activity, fragment).toObservable().map { it as Int }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun show(activity: MainActivity, fragment: ExtrasFragment): Observable<List<ExtraItem>> =
        MainActivity.navigateForResult(activity, fragment).toObservable().map { it as List<ExtraItem> }
}
