package unnamed

import android.content.Context
import com.belveto.passenger.App

/** Small helpers of the map screen. */
object Utils {

    /** The application context. */
    @JvmStatic
    fun appContext(): Context = App.appContext()

    /** "old->new" for the logs, with the values' descriptions ("null" for none). */
    @JvmStatic
    fun describeChange(old: Order?, new: Order?): String = "${old?.description}->${new?.description}"
}
