package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import com.belveto.passenger.App
import com.belveto.passenger.R

/** The notification channel of order status changes. */
object OrderStatusChannel {
    const val ID = "order_status"

    fun create(): NotificationChannel = NotificationChannel(
        ID, App.appContext().getString(R.string.channel_order_status), NotificationManager.IMPORTANCE_HIGH
    )
}
