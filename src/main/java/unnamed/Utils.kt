package unnamed

import android.content.Context
import com.belveto.passenger.App

/** Small helpers of the map screen. */
object Utils {

    @JvmStatic
    fun appContext(): Context = App.appContext()

    @JvmStatic
    fun describeChange(old: Order?, new: Order?): String = "${old?.description}->${new?.description}"
}
