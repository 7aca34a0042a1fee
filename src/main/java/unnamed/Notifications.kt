/*
 * Builds app notifications and describes the order status channel. NotificationBuilder collects
 * settings in fields and setters, and build copies them into a NotificationCompat.Builder.
 * NotificationUtils points a builder at the order status channel with a sound.
 * NotificationChannelSupport logs the ids of the channels the system manager already holds.
 */
package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.belveto.passenger.App
import com.belveto.passenger.R

/** Collects a notification's parts (the icon goes on [notification]) and builds it with NotificationCompat. */
class NotificationBuilder(private val context: Context, var channelId: String) {
    /**
     * build reads only this object's icon field, as the small icon; callers set the icon here.
     */
    val notification: Notification = Notification()
    var contentIntent: PendingIntent? = null
    var contentTitle: CharSequence? = null
    var category: String? = null
    var priority: Int = Notification.PRIORITY_DEFAULT
    var visibility: Int = Notification.VISIBILITY_PRIVATE
    private var sound: Uri? = null
    private var defaults: Int = 0

    fun setSound(uri: Uri?): NotificationBuilder = apply { sound = uri }

    fun setDefaults(value: Int): NotificationBuilder = apply { defaults = value }

    fun setChannelId(id: String): NotificationBuilder = apply { channelId = id }

    /**
     * Every notification built here is auto-cancelled, so tapping it dismisses it. channelId is
     * read at this point, so set it before calling build.
     */
    fun build(): Notification = NotificationCompat.Builder(context, channelId)
        .setSmallIcon(notification.icon)
        .setContentIntent(contentIntent)
        .setContentTitle(contentTitle)
        .setCategory(category)
        .setPriority(priority)
        .setVisibility(visibility)
        .setSound(sound)
        .setDefaults(defaults)
        .setAutoCancel(true)
        .build()

    companion object {
        // Limit of 5 * 1024 = 5120 characters.
        private const val MAX_CHARSEQUENCE_LENGTH = 5 * 1024

        // Example: a 6000-character text comes back as its first 5120 characters; a shorter text
        // or null comes back unchanged.
        @JvmStatic
        fun limitCharSequenceLength(text: CharSequence?): CharSequence? =
            if (text != null && text.length > MAX_CHARSEQUENCE_LENGTH) text.subSequence(0, MAX_CHARSEQUENCE_LENGTH) else text
    }
}

/** Notification helpers. */
object NotificationUtils {
    /**
     * Besides the sound, this moves the builder to the order status channel, replacing whatever
     * channel it was created with.
     */
    fun applySound(builder: NotificationBuilder, context: Context, uri: Uri?) {
        builder.setSound(uri)
        builder.setChannelId(OrderStatusChannel.ID)
    }
}

/** The notification channel of order status changes. */
object OrderStatusChannel {
    const val ID = "order_status"

    /**
     * The channel name is read from resources through the app context, so that context must be
     * available. The channel takes effect only once it is registered with NotificationManager.
     */
    fun create(): NotificationChannel = NotificationChannel(
        ID, App.appContext().getString(R.string.channel_order_status), NotificationManager.IMPORTANCE_HIGH
    )
}

/** Checks before creating a notification channel. */
object NotificationChannelSupport {
    private val logger = Logger("NotificationChannels")

    fun prepare() {
        // Only logs the ids of the channels already registered; reading
        // NotificationManager.notificationChannels needs Android API 26.
        val channels = ConcatFormatter.notificationManager.notificationChannels.map { it.id }
        logger.debug("channels: $channels")
    }
}
