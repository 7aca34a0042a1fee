package com.belveto.passenger

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.content.Intent
import android.location.LocationManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.Bundle
import android.os.PowerManager
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.appsflyer.AppsFlyerLib
import com.mazenrashed.logdnaandroidclient.LogDna
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import com.google.i18n.phonenumbers.PhoneNumberUtil
import unnamed.ActivityAccess
import unnamed.ActivityTracker
import unnamed.ApiClient
import unnamed.ApiClientImpl
import unnamed.AppPreferences
import unnamed.ChatState
import unnamed.ConfigurationReceiver
import unnamed.ContextHolder
import unnamed.FragmentScreenTracker
import unnamed.InstallReporter
import unnamed.Logger
import unnamed.NetworkManagerImpl
import unnamed.NetworkMonitor
import unnamed.OrderApi
import unnamed.OrderRepository
import unnamed.OrderRepositoryImpl
import unnamed.ProviderFactory
import unnamed.RuntimeRepository
import unnamed.RuntimeRepositoryImpl
import unnamed.ServerConfig
import unnamed.SettingsStore
import unnamed.SocketManager
import unnamed.AttributeReporter
import unnamed.ServiceLocator
import unnamed.LocalStore
import unnamed.KeyValueStore
import unnamed.SelectionState
import unnamed.CandidateFetcher
import unnamed.CompanyRemoteStorage
import unnamed.OrderRemoteStorage
import unnamed.DocumentsRemoteStorage
import unnamed.ExtrasRemoteStorage
import unnamed.HelpRemoteStorage
import unnamed.LoginRemoteStorage
import unnamed.MessagesRemoteStorage
import unnamed.CardsRemoteStorage
import unnamed.ReverseGeocoder
import unnamed.PromotionRemoteStorage
import unnamed.SessionState
import unnamed.UserRemoteStorage
import unnamed.VoucherRemoteStorage
import unnamed.SessionHolder
import unnamed.UserState
import java.lang.ref.WeakReference

/**
 * The application: starts Koin with the app's parts, follows its activities, and registers the
 * network monitor, the device report receiver and the screen tracker, asks for the install
 * click once, and with a user stored opens the live order socket.
 */
class App : Application() {
    private val logger = Logger("App")

    /** The app's network parts. */
    val networkManager: NetworkManagerImpl by lazy { NetworkManagerImpl(lazy { GlobalContext.get().get<ApiClient>() }) }

    /** A system service by its name; fails when the system has none. */
    @Suppress("UNCHECKED_CAST")
    fun <T> requireSystemService(name: String): T = checkNotNull(getSystemService(name)) { "no service $name" } as T

    override fun onCreate() {
        super.onCreate()
        instance = this
        logger.info("onCreate")
        if (GlobalContext.getOrNull() != null) stopKoin()
        startKoin { modules(appModule(this@App)) }

        registerActivityLifecycleCallbacks(ActivityAccess)
        registerActivityLifecycleCallbacks(activityCallbacks)
        requireSystemService<ConnectivityManager>(Context.CONNECTIVITY_SERVICE).registerDefaultNetworkCallback(NetworkMonitor)
        ContextCompat.registerReceiver(
            this, GlobalContext.get().get<ConfigurationReceiver>(), configurationFilter(), ContextCompat.RECEIVER_EXPORTED
        )
        AppPreferences.getString("LOG_HOST")?.let { LogDna.ingestUrl = "${ServerConfig.apiScheme}://$it/logs/ingest" }
        if (AppPreferences.getString("CLICK_ID") == null) {
            AppsFlyerLib.getInstance().init("", InstallReporter, this).start(this)
        }
        if (AppPreferences.getPrefs().contains("USER_ID")) {
            GlobalContext.get().get<SocketManager>().connect()
        }
    }

    /** Counts the started activities, keeps the resumed one and tracks each one's screens. */
    private val activityCallbacks = object : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is FragmentActivity) {
                activity.supportFragmentManager.registerFragmentLifecycleCallbacks(FragmentScreenTracker, true)
            }
        }

        override fun onActivityStarted(activity: Activity) {
            ContextHolder.startedActivities++
        }

        override fun onActivityResumed(activity: Activity) {
            ActivityTracker.currentActivity = WeakReference(activity)
        }

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {
            ContextHolder.startedActivities--
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            if (ActivityTracker.currentActivity?.get() === activity) ActivityTracker.currentActivity = null
        }
    }

    companion object {
        @JvmStatic
        lateinit var instance: App
            private set

        @JvmStatic
        fun appContext(): Context = instance.applicationContext

        /** The parts the app's classes get from Koin. */
        fun appModule(app: App): Module = module {
            single<App> { app }
            single<OrderRepository> { OrderRepositoryImpl() }
            single<OrderApi> { ProviderFactory.ORDER_API() as OrderApi }
            single<ApiClient> { ApiClientImpl(lazy { GlobalContext.get().get<OrderRepository>() }) }
            single { SocketManager(lazy { GlobalContext.get().get<OrderRepository>() }) }
            single { ChatState() }
            single { SettingsStore() }
            single<RuntimeRepository> { RuntimeRepositoryImpl() }
            single { ConfigurationReceiver(app) }
            single { AttributeReporter() }
            // ProviderFactory's providers, by their types.
            single { ProviderFactory.SERVICE_LOCATOR() as ServiceLocator }
            single { ProviderFactory.LOCAL_STORE() as LocalStore }
            single { ProviderFactory.PHONE_NUMBER_UTIL() as PhoneNumberUtil }
            single { ProviderFactory.KEY_VALUE_STORE() as KeyValueStore }
            single { ProviderFactory.POWER_MANAGER() as PowerManager }
            single(named("selection0")) { ProviderFactory.SELECTION_STATE() as SelectionState }
            single(named("selection1")) { ProviderFactory.SECOND_SELECTION_STATE() as SelectionState }
            single { ProviderFactory.CANDIDATE_STORAGE() as CandidateFetcher }
            single { ProviderFactory.COMPANY_STORAGE() as CompanyRemoteStorage }
            single { ProviderFactory.ORDER_STORAGE() as OrderRemoteStorage }
            single { ProviderFactory.DOCUMENTS_STORAGE() as DocumentsRemoteStorage }
            single { ProviderFactory.EXTRAS_STORAGE() as ExtrasRemoteStorage }
            single { ProviderFactory.HELP_STORAGE() as HelpRemoteStorage }
            single { ProviderFactory.LOGIN_STORAGE() as LoginRemoteStorage }
            single { ProviderFactory.MESSAGES_STORAGE() as MessagesRemoteStorage }
            single { ProviderFactory.CARDS_STORAGE() as CardsRemoteStorage }
            single { ProviderFactory.PLACE_STORAGE() as ReverseGeocoder }
            single { ProviderFactory.PROMOTION_STORAGE() as PromotionRemoteStorage }
            single { ProviderFactory.SESSION_STATE() as SessionState }
            single { ProviderFactory.USER_STORAGE() as UserRemoteStorage }
            single { ProviderFactory.VOUCHER_STORAGE() as VoucherRemoteStorage }
            single { ProviderFactory.SESSION_HOLDER() as SessionHolder }
            single { ProviderFactory.TELEPHONY_MANAGER() as TelephonyManager }
            single { ProviderFactory.USER_STATE() as UserState }
            single(named("deviceLanguages")) { ProviderFactory.DEVICE_LANGUAGES() as List<*> }
            single(named("availableLocales")) { ProviderFactory.AVAILABLE_LOCALES() as Array<*> }
            single(named("combinedLanguages")) { ProviderFactory.COMBINED_LANGUAGES() as List<*> }
            single(named("appLocales")) { ProviderFactory.APP_LOCALES() as List<*> }
        }

        /** The broadcasts the device report follows. */
        private fun configurationFilter(): IntentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_BATTERY_LOW)
            addAction(Intent.ACTION_BATTERY_OKAY)
            addAction(BatteryManager.ACTION_CHARGING)
            addAction(BatteryManager.ACTION_DISCHARGING)
            addAction(ConnectivityManager.ACTION_RESTRICT_BACKGROUND_CHANGED)
            addAction(Intent.ACTION_LOCALE_CHANGED)
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
            addAction(LocationManager.MODE_CHANGED_ACTION)
            addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(TelephonyManager.ACTION_NETWORK_COUNTRY_CHANGED)
            addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            addAction(AudioManager.RINGER_MODE_CHANGED_ACTION)
            addAction(AudioManager.ACTION_SPEAKERPHONE_STATE_CHANGED)
            addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED)
            addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)
        }
    }
}
