package com.belveto.passenger.network

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.view.PixelCopy
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.belveto.passenger.App
import com.belveto.passenger.R
import com.belveto.passenger.presentation.main.MainActivity
import io.reactivex.Maybe
import io.reactivex.subjects.PublishSubject
import okhttp3.Request
import org.koin.core.context.GlobalContext
import unnamed.ActivityTracker
import unnamed.ApiClient
import unnamed.AppPreferences
import unnamed.ChatMessage
import unnamed.ChatState
import unnamed.ConcatFormatter
import unnamed.ConfigurationReceiver
import unnamed.ContextHolder
import unnamed.Logger
import unnamed.NetworkMonitor
import unnamed.NotificationBuilder
import unnamed.NotificationChannelSupport
import unnamed.NotificationUtils
import unnamed.OrderRepository
import unnamed.OrderStatusChannel
import unnamed.ScreenCapture
import unnamed.ServerConfig
import unnamed.SettingsStore
import unnamed.SocketManager
import unnamed.applyMaybeSchedulers
import unnamed.applySchedulers
import unnamed.asMaybe
import unnamed.elapsedMillis
import unnamed.executeCall
import unnamed.subscribeMaybe
import unnamed.subscribeSingle

class MessagingService : FirebaseMessagingService() {

    companion object {

        val messageSubject: PublishSubject<ChatMessage> = PublishSubject.create()
    }

    private val logger = Logger("MessagingService")

    private val socketManager by lazy { GlobalContext.get().get<SocketManager>() }
    private val apiClient by lazy { GlobalContext.get().get<ApiClient>() }
    private val chatState by lazy { GlobalContext.get().get<ChatState>() }
    private val orderRepository by lazy { GlobalContext.get().get<OrderRepository>() }
    private val settingsStore by lazy { GlobalContext.get().get<SettingsStore>() }
    private val runtimeManager by lazy { GlobalContext.get().get<ConfigurationReceiver>() }

    override fun onDeletedMessages() {
        logger.i("onDeletedMessages")
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val from = message.from
        val notification = message.notification
        val data = message.data
        logger.i("onMessageReceived from:$from, notification:$notification, data:$data")
        val notificationType = data["type"]
        when (notificationType) {
            "order-message" -> {
                // Сообщение из чата
                val hasObservers = messageSubject.hasObservers()
                logger.i("handleOrderMessage $data,hasObservers:$hasObservers")
                val chatMessage = ChatMessage(
                    data["id"] ?: "",
                    data["author"],
                    data["content"]
                )
                if (chatMessage.author != "passenger") chatState.setHasUnread(true)
                if (hasObservers) {
                    messageSubject.onNext(chatMessage)
                } else {
                    if (chatMessage.author == "passenger") {
                        // Игнорируем сообщения от себя
                    } else {
                        // Просто убираем их в стейт
                        Logger.debug(ConcatFormatter.logger, "addMessage $chatMessage")
                        ConcatFormatter.messages.add(chatMessage)
                        ConcatFormatter.refresh()
                    }
                }
            }
            "order-event" -> run {
                // Сообщение о новом состоянии заказа
                logger.i("handleOrderEvent $data")
                val id = data["id"] ?: return@run
                val orderState = data["event"] ?: return@run
                val message = data["message"] ?: return@run

                logger.i("handleOrderEvent $id,$orderState,$message")
                val order = ConcatFormatter.currentOrder
                if (id == order?.id) {
                    if (ContextHolder.isForeground) {
                        // В foreground ничего не делаем
                    } else {
                        val keyguardLocked = ConcatFormatter.keyguardManager.isKeyguardLocked
                        Logger.debug(
                            ConcatFormatter.logger,
                            "showOrderEventNotification message:$message,locked:$keyguardLocked"
                        )
                        val app = App.instance
                        val orderArrivedNotification = NotificationBuilder(app, "")
                        val sdkInt = Build.VERSION.SDK_INT
                        if (sdkInt >= Build.VERSION_CODES.O) {
                            NotificationUtils.applySound(
                                orderArrivedNotification,
                                app,
                                ConcatFormatter.soundUri
                            )
                        }
                        orderArrivedNotification.notification.icon = R.drawable.ic_stat_belveto
                        val intent = Intent(app, MainActivity::class.java)
                        intent.action = "belveto_open_map"
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                        intent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        val pendingIntent = PendingIntent.getActivity(app, 0, intent, ConcatFormatter.pendingIntentFlags)
                        orderArrivedNotification.contentIntent = pendingIntent
                        orderArrivedNotification.contentTitle = NotificationBuilder.limitCharSequenceLength(message)
                        orderArrivedNotification.category = "status"
                        orderArrivedNotification.priority = Notification.PRIORITY_HIGH
                        orderArrivedNotification.setSound(ConcatFormatter.soundUri)
                        orderArrivedNotification.visibility = Notification.VISIBILITY_PUBLIC
                        orderArrivedNotification.setDefaults(Notification.DEFAULT_LIGHTS)
                        val notification = orderArrivedNotification.build()
                        val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                        val audioAttributes = AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build()
                        if (sdkInt >= Build.VERSION_CODES.O) {
                            NotificationChannelSupport.prepare()
                            val orderStatusChannel = OrderStatusChannel.create()
                            orderStatusChannel.setSound(alarmSound, audioAttributes)
                            val notificationManager = ConcatFormatter.notificationManager
                            notificationManager.createNotificationChannel(orderStatusChannel)
                        } else {
                            val ringtone = ConcatFormatter.ringtone
                            ringtone?.let {
                                val foreground = ContextHolder.isForeground
                                val playing = it.isPlaying
                                ConcatFormatter.logger.i(
                                    "playRingtone driverArrived,foreground:$foreground,isPlaying:$playing,volume:1.0"
                                )
                                if (sdkInt >= Build.VERSION_CODES.P) {
                                    it.volume = 1.0f
                                }
                                if (!playing) {
                                    try {
                                        it.play()
                                    } catch (e: Exception) {
                                        ConcatFormatter.logger.d(e)
                                    }
                                }
                            }
                        }
                        val notificationManager = ConcatFormatter.notificationManager
                        notificationManager.notify(1, notification)
                    }
                }
            }
            "popup" -> {
                // Принудительно показываем экран карты
                Intent(this, MainActivity::class.java).apply {
                    action = "belveto_open_map"
                }.let {
                    PendingIntent.getActivity(this, 0, it, ConcatFormatter.pendingIntentFlags)
                }.send()
            }
            "reconnect" -> {
                // Переподключаемся
                socketManager.reconnect()
            }
            "order" -> {
                // Форсируем обновление заказа
                Logger.debug(orderRepository.logger, "fetchOrder")
                orderRepository.requestOrder()
                    .asMaybe()
                    .doOnSuccess {

                    }
                    .doOnComplete {

                    }
                    .applyMaybeSchedulers()
                    .subscribeMaybe(
                        onSuccess = {

                        },
                        onError = {
                            logger.d(it)
                        },
                        onComplete = {

                        }
                    )
            }
            "screenshot" -> {
                // Делаем скриншот
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val handlerThread = HandlerThread("PixelCopyThread")
                    handlerThread.start()
                    val threadHandler = Handler(handlerThread.looper)
                    ActivityTracker.currentActivity?.get()?.also { activity ->
                        val window = activity.window
                        val rootView = window.decorView.rootView
                        // Bitmap размером с корневой view окна
                        val bitmap = Bitmap.createBitmap(
                            rootView.width, rootView.height,
                            Bitmap.Config.ARGB_8888
                        )

                        // Копируем пиксели окна в bitmap
                        PixelCopy.request(window, bitmap, { copyResult: Int ->
                            if (copyResult != PixelCopy.SUCCESS) {
                                Logger.warning(ScreenCapture.logger, "Failed to copyPixels: $copyResult")
                            }
                            handlerThread.quitSafely()
                        }, threadHandler)
                    } ?: handlerThread.quitSafely()
                } else {
                    Logger.warning(ScreenCapture.logger, "Capturing not supported in SDK ${Build.VERSION.SDK_INT}")
                }
            }
            // Пингуем сервис журналирования
            "ping-log-service" -> {
                val pingService = apiClient.pingService
                val elapsed = elapsedMillis()
                val maybe = if (elapsed < 300000) {
                    Maybe.empty<Long>()
                } else {
                    executeCall(
                        Request.Builder().url(AppPreferences.getLogServiceUrl()).head().build(),
                        pingService.okHttpClient,
                        "ping-log-service"
                    ).flatMapMaybe { Maybe.just(elapsed) }
                }
                maybe.applyMaybeSchedulers()
                    .subscribeMaybe(
                        onSuccess = {
                            logger.i(it.toString())
                        },
                        onError = {
                            logger.d(it)
                        }
                    )
            }
            // Пингуем сервер
            "ping" -> {
                val host = data["host"]
                if (host == null) {
                    // Пингуем свой сервер
                    NetworkMonitor.pingServer()
                } else {
                    // Пингуем указанный хост
                    val pingService = apiClient.pingService
                    val elapsed = elapsedMillis()
                    val maybe = if (elapsed < 300000) {
                        Maybe.empty<Long>()
                    } else {
                        executeCall(
                            Request.Builder().url("${ServerConfig.apiScheme}://$host").head().build(),
                            pingService.okHttpClient,
                            "ping-other"
                        ).flatMapMaybe { Maybe.just(elapsed) }
                    }
                    maybe.applyMaybeSchedulers()
                        .subscribeMaybe(
                            onSuccess = {

                            },
                            onError = {

                            }
                        )
                }
            }
            // Запрашиваем текущие данные
            "current" -> {
                apiClient.requestCurrent().applySchedulers()
                    .subscribeSingle(
                        onSuccess = {
                            logger.i(it.toString())
                        }
                    )
            }
            // Запрашиваем настройки
            "settings" -> {
                settingsStore.requestSettings().applySchedulers()
                    .subscribeSingle(
                        onSuccess = {
                            logger.i(it.toString())
                        }
                    )
            }
            // Обновляем конфигурацию
            "runtime" -> {
                runtimeManager.pushRuntimeConfiguration()
            }
            "notification" -> {
                Logger.debug(logger, "processNotification foreground:${ContextHolder.isForeground},message:$data")
            }
        }
        message.notification?.also {
            Logger.debug(logger, "processNotification foreground:${ContextHolder.isForeground},notification:$it")
        }
    }

    override fun onMessageSent(message: String) {
        logger.i("onMessageSent $message")
    }

    override fun onNewToken(token: String) {
        logger.i("onNewToken")
        super.onNewToken(token)
        Logger.debug(AppPreferences.logger, "setFirebaseToken")
        AppPreferences.sharedPreferences().edit().putString("FIREBASE_TOKEN", token).apply()
    }
}
