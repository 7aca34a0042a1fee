package unnamed

import android.app.Activity
import android.app.KeyguardManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import com.belveto.passenger.App
import java.lang.ref.WeakReference

/** The app state push messages read and fill: current order, stored chat messages, notification services. */
object ConcatFormatter {
    @JvmField
    val logger = Logger("AppState")

    @JvmStatic
    var currentOrder: Order? = null

    @JvmField
    val messages: MutableList<ChatMessage> = ArrayList()

    /** Nothing here observes [messages]: the open chat follows MessagingService's messages itself. */
    fun refresh() {}

    fun checkValue(value: Any?) {
        checkNotNull(value)
    }

    val keyguardManager: KeyguardManager
        get() = App.appContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

    val notificationManager: NotificationManager
        get() = App.appContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    val soundUri: Uri get() = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

    val ringtone: Ringtone? by lazy { RingtoneManager.getRingtone(App.appContext(), soundUri) }

    const val pendingIntentFlags: Int = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
}

/** Whether one of the app's activities is on screen; [App] counts them as they start and stop. */
object ContextHolder {
    @JvmStatic
    var startedActivities: Int = 0

    @JvmStatic
    val isForeground: Boolean get() = startedActivities > 0
}

/** The activity last created or resumed, kept weakly, as [ActivityAccess] tracks it. */
object ActivityTracker {
    @JvmStatic
    val currentActivity: WeakReference<Activity>? get() = ActivityAccess.current
}

/** The log of screen captures asked for by push. */
object ScreenCapture {
    @JvmField
    val logger = Logger("ScreenCapture")
}
