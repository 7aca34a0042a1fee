package unnamed

import android.content.Context
import android.net.Uri

/** Notification helpers. */
object NotificationUtils {
    /**
     * From Android 8 a notification sounds as its channel does: puts it on the order-status
     * channel, which plays [uri].
     */
    fun applySound(builder: NotificationBuilder, context: Context, uri: Uri?) {
        builder.setSound(uri)
        builder.setChannelId(OrderStatusChannel.ID)
    }
}
