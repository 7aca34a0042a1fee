package unnamed

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationCompat

/**
 * Collects a notification's parts (the icon goes on [notification]) and builds it with
 * NotificationCompat on the channel [channelId].
 */
class NotificationBuilder(private val context: Context, var channelId: String) {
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
        private const val MAX_CHARSEQUENCE_LENGTH = 5 * 1024

        /** Cuts a text to the length a notification keeps. */
        @JvmStatic
        fun limitCharSequenceLength(text: CharSequence?): CharSequence? =
            if (text != null && text.length > MAX_CHARSEQUENCE_LENGTH) text.subSequence(0, MAX_CHARSEQUENCE_LENGTH) else text
    }
}
