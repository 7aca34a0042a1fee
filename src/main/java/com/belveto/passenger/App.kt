/*
 * Brings the process up. onCreate publishes the instance and starts a fresh Koin container from
 * appModule. It then registers the activity and fragment trackers, the default-network callback
 * and a receiver for device-state broadcasts. It starts install attribution when no click id is
 * stored, and opens the order socket when a user id is stored. The order matters: the receiver and
 * the socket come out of GlobalContext, so they can only be fetched after startKoin. Most bindings
 * are singles, built on first get and then shared; several take their dependencies lazily, so a
 * binding can be declared before what it needs is built.
 */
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
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import com.google.i18n.phonenumbers.PhoneNumberUtil
import unnamed.ActivityAccess
import unnamed.ApolloClientRegistry
import unnamed.Router
import unnamed.MainRouter
import unnamed.MessageRepository
import unnamed.GeocodingRepository
import unnamed.GeocodingRepositoryImpl
import unnamed.GeocodingApiImpl
import unnamed.RequestClient
import unnamed.SettingsRepository
import unnamed.UserRepository
import unnamed.UserStore
import unnamed.SessionScopeImpl
import unnamed.UserRepositoryImpl
import unnamed.CandidateRepositoryImpl
import unnamed.CandidateSourceImpl
import unnamed.CandidateService
import unnamed.PhoneAuthModel
import unnamed.PhoneLoginRepository
import unnamed.CompanyService
import unnamed.CompanyServiceImpl
import unnamed.CompanyApiImpl
import unnamed.ApiClient
import unnamed.ApiClientImpl
import unnamed.AppPreferences
import unnamed.AttributeReporter
import unnamed.CandidateFetcher
import unnamed.CardsRemoteStorage
import unnamed.ChatState
import unnamed.CompanyRemoteStorage
import unnamed.ConfigurationReceiver
import unnamed.ContextHolder
import unnamed.DocumentsRemoteStorage
import unnamed.ExtrasRemoteStorage
import unnamed.FragmentScreenTracker
import unnamed.HelpRemoteStorage
import unnamed.InstallReporter
import unnamed.KeyValueStore
import unnamed.LocalStore
import unnamed.Logger
import unnamed.LoginRemoteStorage
import unnamed.MessagesRemoteStorage
import unnamed.NetworkManagerImpl
import unnamed.NetworkMonitor
import unnamed.OrderApi
import unnamed.OrderRemoteStorage
import unnamed.OrderRepository
import unnamed.OrderRepositoryImpl
import unnamed.PromotionRemoteStorage
import unnamed.ProviderFactory
import unnamed.ReverseGeocoder
import unnamed.RuntimeRepository
import unnamed.RuntimeRepositoryImpl
import unnamed.SelectionState
import unnamed.ServiceLocator
import unnamed.SessionHolder
import unnamed.SessionState
import unnamed.SettingsStore
import unnamed.SocketManager
import unnamed.UserRemoteStorage
import unnamed.UserState
import unnamed.VoucherRemoteStorage

/** The application: starts Koin, registers the monitors and trackers, opens the order socket for a stored user. */
class App : Application() {
    private val logger = Logger("App")

    /**
     * Built while the App object is constructed, before onCreate starts Koin. The lazy wrapper
     * defers the ApiClient lookup to first use, which must come after startKoin or GlobalContext
     * has no container to answer.
     */
    val networkManager: NetworkManagerImpl = NetworkManagerImpl(lazy { GlobalContext.get().get<ApiClient>() })

    /**
     * Throws IllegalStateException naming the service when getSystemService returns null. The cast
     * to T is unchecked, so asking for the wrong type fails with ClassCastException only where the
     * caller uses the result as that type.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> requireSystemService(name: String): T = checkNotNull(getSystemService(name)) { "no service $name" } as T

    override fun onCreate() {
        super.onCreate()
        // Set first so appContext() already works for any code that runs while the container
        // starts.
        instance = this
        logger.info("onCreate")
        // startKoin refuses to start while a global container exists, so any earlier one is
        // stopped and its singles are rebuilt for this App.
        if (GlobalContext.getOrNull() != null) stopKoin()
        startKoin { modules(appModule(this@App)) }

        // ActivityAccess's companion records the current activity for code that needs a
        // FragmentActivity outside the activity itself.
        registerActivityLifecycleCallbacks(ActivityAccess)
        registerActivityLifecycleCallbacks(activityCallbacks)
        // Stays registered for the process lifetime, since no call in this class unregisters
        // NetworkMonitor.
        requireSystemService<ConnectivityManager>(Context.CONNECTIVITY_SERVICE).registerDefaultNetworkCallback(NetworkMonitor)
        // Gets the ConfigurationReceiver single, constructing it with this App on first access.
        // With RECEIVER_EXPORTED it accepts the listed actions from other apps as well as from the
        // system.
        ContextCompat.registerReceiver(
            this, GlobalContext.get().get<ConfigurationReceiver>(), configurationFilter(), ContextCompat.RECEIVER_EXPORTED
        )
        // Install attribution starts only while no click id is stored; InstallReporter receives
        // its callbacks.
        if (AppPreferences.getString("CLICK_ID") == null) {
            AppsFlyerLib.getInstance().init("", InstallReporter, this).start(this)
        }
        // The socket connects at launch only for a stored user. Building SocketManager does not
        // yet build OrderRepository, which it holds lazily.
        if (AppPreferences.getPrefs().contains("USER_ID")) {
            GlobalContext.get().get<SocketManager>().connect()
        }
    }

    /**
     * Initialized during construction like any property initializer, so it exists before the
     * framework calls onCreate even though it is declared below it.
     */
    private val activityCallbacks = object : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is FragmentActivity) {
                // The recursive flag makes FragmentScreenTracker see nested child fragments, not
                // only those of the activity's own manager.
                activity.supportFragmentManager.registerFragmentLifecycleCallbacks(FragmentScreenTracker, true)
            }
        }

        override fun onActivityStarted(activity: Activity) {
            // startedActivities counts started minus stopped activities. In a switch from A to B,
            // B starts before A stops, so the count passes 2 before settling at 1; 0 means none is
            // started.
            ContextHolder.startedActivities++
        }

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {
            ContextHolder.startedActivities--
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        @JvmStatic
        lateinit var instance: App
            /**
             * Written only by onCreate; reading instance or appContext() before that throws
             * UninitializedPropertyAccessException.
             */
            private set

        @JvmStatic
        fun appContext(): Context = instance.applicationContext

        /**
         * Each single is created on its first get and reused for the container's life, while the
         * factory below runs its lambda on every get. The casts on ProviderFactory results are
         * checked only when a binding is first resolved, so a wrong type shows up as
         * ClassCastException at that get, not when the module is built.
         */
        fun appModule(app: App): Module = module {
            single<App> { app }
            single<OrderRepository> { OrderRepositoryImpl() }
            single<OrderApi> { ProviderFactory.ORDER_API() as OrderApi }
            // ApiClientImpl and SocketManager receive OrderRepository lazily, so constructing
            // either does not force OrderRepositoryImpl to be built.
            single<ApiClient> { ApiClientImpl(lazy { GlobalContext.get().get<OrderRepository>() }) }
            single { SocketManager(lazy { GlobalContext.get().get<OrderRepository>() }) }
            single { ChatState() }
            single { SettingsStore() }
            single<RuntimeRepository> { RuntimeRepositoryImpl() }
            single { ConfigurationReceiver(app) }
            single { AttributeReporter() }
            factory { ApolloClientRegistry.getClient(null) }
            single<Router> { MainRouter() }
            // Resolves the ChatState single, so MessageRepository shares the same instance with
            // every other holder of ChatState.
            single { MessageRepository(get<ChatState>()) }
            single<GeocodingRepository> { GeocodingRepositoryImpl(GeocodingApiImpl(RequestClient { ApolloClientRegistry.getClient(null) })) }
            single { SettingsRepository(get<SettingsStore>()) }
            // Reads SessionScopeImpl.userRepository the first time UserRepository is resolved; the
            // value must be a UserRepositoryImpl or the cast throws.
            single { UserRepository(UserStore(SessionScopeImpl.userRepository.value as UserRepositoryImpl)) }
            single { CandidateRepositoryImpl(CandidateSourceImpl(CandidateService(RequestClient { ApolloClientRegistry.getClient(null) }))) }
            single { PhoneAuthModel() }
            single { PhoneLoginRepository() }
            single<CompanyService> { CompanyServiceImpl() }
            single { CompanyApiImpl() }
            single { ProviderFactory.SERVICE_LOCATOR() as ServiceLocator }
            single { ProviderFactory.LOCAL_STORE() as LocalStore }
            single { ProviderFactory.PHONE_NUMBER_UTIL() as PhoneNumberUtil }
            single { ProviderFactory.KEY_VALUE_STORE() as KeyValueStore }
            single { ProviderFactory.POWER_MANAGER() as PowerManager }
            // Two SelectionState bindings told apart only by qualifier; a get<SelectionState>()
            // without named(...) matches neither.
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
            // These four are bound as List<*> or Array<*>, so callers must ask with the same
            // qualifier and type and cast the elements themselves.
            single(named("deviceLanguages")) { ProviderFactory.DEVICE_LANGUAGES() as List<*> }
            single(named("availableLocales")) { ProviderFactory.AVAILABLE_LOCALES() as Array<*> }
            single(named("combinedLanguages")) { ProviderFactory.COMBINED_LANGUAGES() as List<*> }
            single(named("appLocales")) { ProviderFactory.APP_LOCALES() as List<*> }
        }

        /**
         * One filter with 18 actions and no data or categories, so a broadcast matches when its
         * action is any one of them.
         */
        private fun configurationFilter(): IntentFilter = IntentFilter().apply {
            listOf(
                Intent.ACTION_BATTERY_LOW, Intent.ACTION_BATTERY_OKAY, BatteryManager.ACTION_CHARGING,
                BatteryManager.ACTION_DISCHARGING, ConnectivityManager.ACTION_RESTRICT_BACKGROUND_CHANGED,
                Intent.ACTION_LOCALE_CHANGED, Intent.ACTION_POWER_CONNECTED, Intent.ACTION_POWER_DISCONNECTED,
                LocationManager.MODE_CHANGED_ACTION, LocationManager.PROVIDERS_CHANGED_ACTION, Intent.ACTION_SCREEN_OFF,
                Intent.ACTION_SCREEN_ON, TelephonyManager.ACTION_NETWORK_COUNTRY_CHANGED,
                TelephonyManager.ACTION_PHONE_STATE_CHANGED, AudioManager.RINGER_MODE_CHANGED_ACTION,
                AudioManager.ACTION_SPEAKERPHONE_STATE_CHANGED, PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED,
                PowerManager.ACTION_POWER_SAVE_MODE_CHANGED
            ).forEach(::addAction)
        }
    }
}
