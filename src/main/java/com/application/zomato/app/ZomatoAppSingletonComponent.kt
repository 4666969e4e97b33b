/*
 * Builds and caches the app-wide dependency graph. Each provider field pairs a numeric id with a
 * SwitchingProvider and wraps it in DoubleCheck, so an object is built on its first get and that
 * same instance is returned afterwards. SwitchingProvider.get picks the construction by id and
 * pulls the object's own dependencies through the other provider fields. The graph is therefore
 * resolved lazily, in whatever order it is first asked for. inject fills ZomatoApp's fields, some
 * at once and some as lazies, and retainedComponentBuilder hands this component to each
 * activity-retained component.
 */
package com.application.zomato.app

import com.application.zomato.app.chat.OneSupportCommunicatorImpl
import com.application.zomato.app.notifications.NotificationKitTrackerImpl
import com.application.zomato.app.utils.ContextUtils
import com.application.zomato.di.AppUpdateHelper
import com.application.zomato.di.CommonModule
import com.application.zomato.di.ConfigModule
import com.application.zomato.di.DatabaseModule
import com.application.zomato.di.NotificationsModule
import com.application.zomato.di.RemoteConfigProvider
import com.application.zomato.di.RetrofitModule
import com.application.zomato.di.VernacInitConfig
import com.application.zomato.di.VernacStringsDbProvider
import com.application.zomato.di.VernacStringsModule
import com.application.zomato.language.VernacularStringsApi
import com.application.zomato.language.data.VernacStringsDao
import com.application.zomato.language.data.VernacStringsDb
import com.application.zomato.language.vernacstrings.VernacStringsFetcherImpl
import com.application.zomato.language.vernacstrings.VernacStringsRepo
import com.application.zomato.location.address.di.AddressFormModule
import com.application.zomato.location.address.network.AddressFormService
import com.application.zomato.notifications.NotificationKitHolder
import com.application.zomato.push.AddDeviceNetworkCallImpl
import com.application.zomato.settings.navigation.SettingsNavigatorImpl
import com.google.common.collect.ImmutableSet
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.chat.ChatCommunicator
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.commonskit.di.IoScopeFactory
import com.library.zomato.ordering.feature.FeatureConfig
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.vernac.init.VernacInitProvider
import com.zomato.appupdate.helpers.AppUpdateCommunicator
import com.zomato.appupdate.helpers.AppUpdateDataFetcher
import com.zomato.appupdate.network.AppUpdateInfoService
import com.zomato.feature.FirebaseRemoteConfigHelper
import com.zomato.feature.ZomatoFeatureDelegate
import com.zomato.notifications.init.NotificationConfig
import com.zomato.notifications.notification.channels.ChannelProvider
import com.zomato.notifications.notification.channels.NotificationChannelManager
import com.zomato.notifications.notification.channels.NotificationChannelManagerImpl
import com.zomato.notifications.workers.fcmtokensync.TokenSyncCallback
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Of the modules, the code here reads applicationContextModule for the context, configModule for
 * the remote config helper and databaseModule for the strings database.
 */
class ZomatoAppSingletonComponent(
    val addressFormModule: AddressFormModule,
    @JvmField val applicationContextModule: ApplicationContextModule,
    val commonModule: CommonModule,
    val configModule: ConfigModule,
    val databaseModule: DatabaseModule,
    val notificationsModule: NotificationsModule,
    val retrofitModule: RetrofitModule,
    val vernacStringsModule: VernacStringsModule
) : `ZomatoApp_HiltComponents$SingletonC`() {
    /**
     * Alias of this component handed to objects built outside the switching provider, such as
     * the retained component.
     */
    val singletonComponent: ZomatoAppSingletonComponent = this

    /**
     * Field order does not matter because the initializers only wrap a SwitchingProvider and call
     * no get. This is required, since a get during construction could reach a field that is not
     * yet assigned.
     */
    var boolFlagAProvider: Provider<Boolean> = DoubleCheck.provider(SwitchingProvider(this, 2))

    var zomatoFeatureDelegateProvider: Provider<ZomatoFeatureDelegate> = DoubleCheck.provider(SwitchingProvider(this, 1))

    var boolFlagBProvider: Provider<Boolean> = DoubleCheck.provider(SwitchingProvider(this, 3))

    /**
     * Id 0 builds AppFeatureFlags from the delegate (id 1), boolFlagB (id 3), boolFlagA (id 2) and
     * a literal false. Ids 2 and 3 both yield false, so all three boolean arguments are false.
     * inject, getZomatoFeatures and the vernac and remote config builders all share this cached
     * instance.
     */
    @JvmField var zomatoFeaturesProvider: Provider<AppFeatureFlags> = DoubleCheck.provider(SwitchingProvider(this, 0))

    var orderFeatureProvider: Provider<FeatureConfig> = DoubleCheck.provider(SwitchingProvider(this, 4))

    var firebaseRemoteConfigHelperProvider: Provider<FirebaseRemoteConfigHelper> = DoubleCheck.provider(SwitchingProvider(this, 5))

    var chatCommunicatorProvider: Provider<ChatCommunicator> = DoubleCheck.provider(SwitchingProvider(this, 6))

    var utilsProvider: Provider<ContextUtils> = DoubleCheck.provider(SwitchingProvider(this, 7))

    var vernacStringsDbProvider: Provider<VernacStringsDb> = DoubleCheck.provider(SwitchingProvider(this, 11))

    var vernacStringsDaoProvider: Provider<VernacStringsDao> = DoubleCheck.provider(SwitchingProvider(this, 10))

    var languageManagerProvider: Provider<VernacularStringsApi> = DoubleCheck.provider(SwitchingProvider(this, 13))

    var vernacStringsFetcherProvider: Provider<VernacStringsFetcherImpl> = DoubleCheck.provider(SwitchingProvider(this, 12))

    /**
     * The strings chain: vernacInitProvider (8) needs this repo (9), which needs the dao (10)
     * taken from the database (11) and the fetcher (12) built over the network api (13). The first
     * get of 8 builds all of them.
     */
    @JvmField var vernacStringsRepoProvider: Provider<VernacStringsRepo> = DoubleCheck.provider(SwitchingProvider(this, 9))

    var vernacInitProvider: Provider<VernacInitProvider> = DoubleCheck.provider(SwitchingProvider(this, 8))

    var appUpdateNetworkProvider: Provider<AppUpdateInfoService> = DoubleCheck.provider(SwitchingProvider(this, 15))

    var coroutineScopeProvider: Provider<CoroutineScope> = DoubleCheck.provider(SwitchingProvider(this, 16))

    @JvmField var appUpdateHelperProvider: Provider<AppUpdateCommunicator> = DoubleCheck.provider(SwitchingProvider(this, 17))

    /**
     * Id 14 builds the fetcher from the update service (15), an IO-dispatcher scope (16), the
     * update helper (17) and a fixed integer literal.
     */
    var appUpdateDataFetcherProvider: Provider<AppUpdateDataFetcher> = DoubleCheck.provider(SwitchingProvider(this, 14))

    var debugDrawerHelperProvider: Provider<DebugDrawerHelper> = DoubleCheck.provider(SwitchingProvider(this, 18))

    var appNameProvider: Provider<String> = DoubleCheck.provider(SwitchingProvider(this, 20))

    var notificationsConfigProvider: Provider<AppNotificationConfig> = DoubleCheck.provider(SwitchingProvider(this, 21))

    var channelProviderProvider: Provider<ZomatoNotificationChannelProvider> = DoubleCheck.provider(SwitchingProvider(this, 23))

    var notificationChannelsProvider: Provider<NotificationChannelManager> = DoubleCheck.provider(SwitchingProvider(this, 22))

    var fcmTokenSyncProvider: Provider<TokenSyncCallback> = DoubleCheck.provider(SwitchingProvider(this, 24))

    /**
     * Id 19 combines the app name (20), the notification config (21), the token sync callback (24)
     * and the channel manager (22), which itself uses 23 and the same 21 instance. inject reads it
     * eagerly, so this whole chain is built during injection.
     */
    var appNotificationManagerProvider: Provider<NotificationKitHolder> = DoubleCheck.provider(SwitchingProvider(this, 19))

    @JvmField var addressNetworkProvider: Provider<AddressFormService> = DoubleCheck.provider(SwitchingProvider(this, 25))

    @JvmField var locationKitProvider: Provider<LocationHelper> = DoubleCheck.provider(SwitchingProvider(this, 26))

    @JvmField var settingsNavigatorProvider: Provider<SettingsNavigatorImpl> = DoubleCheck.provider(SwitchingProvider(this, 27))

    override fun getVernacStringsRepo(): VernacStringsRepo {
        return vernacStringsRepoProvider.get()
    }

    override fun getZomatoFeatures(): AppFeatureFlags {
        return zomatoFeaturesProvider.get()
    }

    /**
     * Both aliases return the same cached instances as the getters above.
     */
    override fun getStringsRepo(): VernacStringsRepo = getVernacStringsRepo()

    override fun getAppDependencies(): AppFeatureFlags = getZomatoFeatures()

    override fun getCommunicator(): AppUpdateCommunicator {
        return appUpdateHelperProvider.get()
    }

    /**
     * Fields set with get are built now. Those set with DoubleCheck.lazy wait until first use to
     * be built but still share the component's cached instance.
     */
    override fun inject(zomatoApp: ZomatoApp) {
        zomatoApp.appConfig = zomatoFeaturesProvider.get()
        zomatoApp.orderFeatureCommunicator = orderFeatureProvider.get()
        zomatoApp.remoteConfigHelperLazy = DoubleCheck.lazy(firebaseRemoteConfigHelperProvider)
        // This is built directly rather than through a provider, so each inject call creates a new
        // MqttCallbacksImpl; only its feature flags are shared.
        zomatoApp.sharedHelper = MqttCallbacksImpl(zomatoFeaturesProvider.get())
        zomatoApp.chatInitLazy = DoubleCheck.lazy(chatCommunicatorProvider)
        zomatoApp.analyticsTracker = utilsProvider.get()
        zomatoApp.vernacProviderLazy = DoubleCheck.lazy(vernacInitProvider)
        // The lifecycle handler gets lazies, so this line does not build the update fetcher chain
        // (14 to 17).
        zomatoApp.activityTracker = AppLifecycleHandler(
            DoubleCheck.lazy(
                appUpdateDataFetcherProvider
            ), DoubleCheck.lazy(zomatoFeaturesProvider)
        )
        zomatoApp.debugDrawerHelper = debugDrawerHelperProvider.get()
        zomatoApp.notificationsInitializer = appNotificationManagerProvider.get()
    }

    override fun getDisableFragmentGetContextFix(): Set<Boolean> {
        return ImmutableSet.of()
    }

    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
        // Each builder call creates a new ActivityRetainedComponent, and all of them share this
        // singleton component.
        return ActivityRetainedComponentBuilder { ActivityRetainedComponent(singletonComponent) }
    }

    /**
     * One class serves every id, and the id fixed at construction selects the branch in get. The
     * cast to T is unchecked, so a field whose id builds a different type fails only where the
     * value is used.
     */
    class SwitchingProvider<T>(singletonCImpl: ZomatoAppSingletonComponent, id: Int) :
        Provider<T> {
        val singletonCImpl: ZomatoAppSingletonComponent
        val id: Int
        /**
         * get itself keeps nothing; caching comes only from the DoubleCheck wrapper around each
         * provider.
         */
        override fun get(): T {
            when (id) {
                0 -> return (AppFeatureFlags(
                    singletonCImpl.zomatoFeatureDelegateProvider.get(),
                    singletonCImpl.boolFlagBProvider.get(),
                    singletonCImpl.boolFlagAProvider.get(),
                    false
                ) as T)

                1 -> {
                    // checkNotNullFromProvides throws if the context module returned null, so no
                    // dependent is built with a null context. Every branch that uses the context
                    // repeats the same pair of calls.
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                    Preconditions.checkNotNullFromProvides(context)
                    return (ZomatoFeatureDelegate(
                        context,
                        singletonCImpl.boolFlagAProvider.get()
                    ) as T)
                }

                2 -> {
                    // Flag A is a constant false, and it is also passed into ZomatoFeatureDelegate
                    // (id 1).
                    return false as T
                }

                3 -> {
                    return false as T
                }

                4 -> {
                    return (FeatureConfig(
                        singletonCImpl.zomatoFeatureDelegateProvider.get()
                    ) as T)
                }

                5 -> {
                    // Builds the remote config helper from the config module, the shared feature
                    // flags and the application context.
                    val zomatoFeatures = singletonCImpl.zomatoFeaturesProvider.get()
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                    Preconditions.checkNotNullFromProvides(context)
                    return RemoteConfigProvider.provideRemoteConfigHelper(
                        singletonCImpl.configModule,
                        zomatoFeatures,
                        context
                    ) as T
                }

                6 -> {
                    return OneSupportCommunicatorImpl() as T
                }

                7 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                    Preconditions.checkNotNullFromProvides(context)
                    return ContextUtils(context) as T
                }

                8 -> {
                    return VernacInitConfig(
                        singletonCImpl.vernacStringsRepoProvider.get(),
                        singletonCImpl.zomatoFeaturesProvider.get()
                    ) as T
                }

                9 -> {
                    return (VernacStringsRepo(
                        singletonCImpl.vernacStringsDaoProvider.get(),
                        singletonCImpl.vernacStringsFetcherProvider.get()
                    ) as T)
                }

                10 -> {
                    // The dao comes from the cached database instance, so every user of the dao
                    // shares one database.
                    val dao = singletonCImpl.vernacStringsDbProvider.get().vernacStringsDao()
                    Preconditions.checkNotNullFromProvides(dao)
                    return (dao as T)
                }

                11 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                    Preconditions.checkNotNullFromProvides(context)
                    return (VernacStringsDbProvider.provideVernacStringsDb(
                        singletonCImpl.databaseModule,
                        context
                    ) as T)
                }

                12 -> {
                    return (VernacStringsFetcherImpl(
                        singletonCImpl.languageManagerProvider.get()
                    ) as T)
                }

                13 -> {
                    val api = CommonsKitHelper.createService(VernacularStringsApi::class.java)
                    Preconditions.checkNotNullFromProvides(api)
                    return api as T
                }

                14 -> {
                    return (AppUpdateDataFetcher(
                        singletonCImpl.appUpdateNetworkProvider.get(),
                        singletonCImpl.coroutineScopeProvider.get(),
                        singletonCImpl.appUpdateHelperProvider.get(),
                        1710017980
                    ) as T)
                }

                15 -> {
                    val service = CommonsKitHelper.createService(AppUpdateInfoService::class.java)
                    Preconditions.checkNotNullFromProvides(service)
                    return service as T
                }

                16 -> {
                    // The scope is tied to the IO dispatcher, and because it is cached, one scope
                    // serves every user of id 16.
                    val dispatcher = Dispatchers.IO
                    Preconditions.checkNotNullFromProvides(dispatcher)
                    return IoScopeFactory.provideIoScope(dispatcher) as T
                }

                17 ->                     return (AppUpdateHelper() as T)
                18 ->                     return (DebugDrawerHelper() as T)
                19 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                    Preconditions.checkNotNullFromProvides(context)
                    val appName = singletonCImpl.appNameProvider.get()
                    val config = singletonCImpl.notificationsConfigProvider.get()
                    val channelManager = singletonCImpl.notificationChannelsProvider.get()
                    val tracker = NotificationKitTrackerImpl()
                    // This is read from Firebase Remote Config on the first get only; because the
                    // holder is cached, later changes to this key do not reach it.
                    val disableTrampoline = FirebaseRemoteConfig.getInstance()
                        .getBoolean("TURN_OFF_NOTIFICATION_TRAMPOLINE")
                    val tokenSyncCallback = singletonCImpl.fcmTokenSyncProvider.get()
                    return NotificationKitHolder(
                        context, NotificationConfig(
                            appName,
                            config,
                            channelManager,
                            tracker,
                            disableTrampoline,
                            tokenSyncCallback
                        )
                    ) as T
                }

                20 -> {
                    // The app name is a constant string.
                    return "FoodApp" as T
                }

                21 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                    Preconditions.checkNotNullFromProvides(context)
                    return (AppNotificationConfig(context) as T)
                }

                22 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                    Preconditions.checkNotNullFromProvides(context)
                    // The notification config instance from id 21 is shared with the holder built
                    // in id 19.
                    return (NotificationChannelManagerImpl(
                        context,
                        singletonCImpl.channelProviderProvider.get(),
                        singletonCImpl.notificationsConfigProvider.get()
                    ) as T)
                }

                23 ->                     return (ZomatoNotificationChannelProvider() as T)
                24 -> {
                    // An object instance, returned as it is rather than constructed.
                    return AddDeviceNetworkCallImpl as T
                }

                25 -> {
                    val service = CommonsKitHelper.createService(AddressFormService::class.java)
                    Preconditions.checkNotNullFromProvides(service)
                    return service as T
                }

                26 -> {
                    // Returns whatever LocationHelper.getInstance gives, rather than constructing
                    // a new one.
                    return LocationHelper.getInstance() as T
                }

                27 -> {
                    return (SettingsNavigatorImpl() as T)
                }
            }
            // Reached only for an id outside 0 to 27, and it fails with the id as the message.
            throw AssertionError(id)
        }

        init {
            // The constructor parameters are plain, so these assignments are what fill the
            // declared fields.
            this.singletonCImpl = singletonCImpl
            this.id = id
        }
    }

}
