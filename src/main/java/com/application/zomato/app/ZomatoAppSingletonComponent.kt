package com.application.zomato.app

import androidx.appcompat.c
import androidx.appcompat.view.d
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
import com.zomato.notifications.notification.channels.NotificationChannelManager
import com.zomato.notifications.workers.fcmtokensync.TokenSyncCallback
import javax.inject.Provider
import kotlinx.coroutines.e0
import kotlinx.coroutines.o0

class ZomatoAppSingletonComponent(
    val addressFormModule: AddressFormModule,
    val applicationContextModule: dagger.hilt.android.internal.modules.a,
    val commonModule: CommonModule,
    val configModule: ConfigModule,
    val databaseModule: DatabaseModule,
    val notificationsModule: NotificationsModule,
    val retrofitModule: RetrofitModule,
    val vernacStringsModule: VernacStringsModule
) : `ZomatoApp_HiltComponents$SingletonC`() {
    /**
     * Alias of this component handed to objects built outside the switching provider, such as
     * TabItemsHolder.
     */
    val singletonComponent: ZomatoAppSingletonComponent = this

    /**
     * Each provider is a SwitchingProvider keyed by id; get() dispatches on that id, so the number
     * here must match the branch that builds this type.
     */
    var boolFlagAProvider: Provider<Boolean> = d.v(this, 2)

    var zomatoFeatureDelegateProvider: Provider<ZomatoFeatureDelegate> = d.v(this, 1)

    var boolFlagBProvider: Provider<Boolean> = d.v(this, 3)

    /**
     * Id 0 reads providers 1, 2 and 3 at get() time, so declaration order here does not constrain
     * construction order.
     */
    var zomatoFeaturesProvider: Provider<AppFeatureFlags> = d.v(this, 0)

    var orderFeatureProvider: Provider<FeatureConfig> = d.v(this, 4)

    var firebaseRemoteConfigHelperProvider: Provider<FirebaseRemoteConfigHelper> = d.v(this, 5)

    var chatCommunicatorProvider: Provider<ChatCommunicator> = d.v(this, 6)

    var utilsProvider: Provider<ContextUtils> = d.v(this, 7)

    var vernacStringsDbProvider: Provider<VernacStringsDb> = d.v(this, 11)

    var vernacStringsDaoProvider: Provider<VernacStringsDao> = d.v(this, 10)

    var languageManagerProvider: Provider<VernacularStringsApi> = d.v(this, 13)

    var vernacStringsFetcherProvider: Provider<VernacStringsFetcherImpl> = d.v(this, 12)

    var vernacStringsRepoProvider: Provider<VernacStringsRepo> = d.v(this, 9)

    var vernacInitProvider: Provider<VernacInitProvider> = d.v(this, 8)

    var appUpdateNetworkProvider: Provider<AppUpdateInfoService> = d.v(this, 15)

    var coroutineScopeProvider: Provider<e0> = d.v(this, 16)

    var appUpdateHelperProvider: Provider<AppUpdateCommunicator> = d.v(this, 17)

    var appUpdateDataFetcherProvider: Provider<AppUpdateDataFetcher> = d.v(this, 14)

    var debugDrawerHelperProvider: Provider<DebugDrawerHelper> = d.v(this, 18)

    var appNameProvider: Provider<String> = d.v(this, 20)

    var notificationsConfigProvider: Provider<AppNotificationConfig> = d.v(this, 21)

    var channelProviderProvider: Provider<ZomatoNotificationChannelProvider> = d.v(this, 23)

    var notificationChannelsProvider: Provider<NotificationChannelManager> = d.v(this, 22)

    var fcmTokenSyncProvider: Provider<TokenSyncCallback> = d.v(this, 24)

    var appNotificationManagerProvider: Provider<NotificationKitHolder> = d.v(this, 19)

    var addressNetworkProvider: Provider<AddressFormService> = d.v(this, 25)

    var locationKitProvider: Provider<LocationHelper> = d.v(this, 26)

    var settingsNavigatorProvider: Provider<SettingsNavigatorImpl> = d.v(this, 27)

    override fun getVernacStringsRepo(): VernacStringsRepo {
        return vernacStringsRepoProvider.get()
    }

    override fun getZomatoFeatures(): AppFeatureFlags {
        return zomatoFeaturesProvider.get()
    }

    override fun getAppUpdateCommunicator(): AppUpdateCommunicator {
        return appUpdateHelperProvider.get()
    }

    /**
     * Assigns every injected field of ZomatoApp; fields taken as lazy wrappers are built only on
     * first use, the rest are built here.
     */
    override fun inject(zomatoApp: ZomatoApp) {
        zomatoApp.appConfig = zomatoFeaturesProvider.get()
        zomatoApp.orderFeatureCommunicator = orderFeatureProvider.get()
        zomatoApp.remoteConfigHelperLazy = dagger.internal.a.a(firebaseRemoteConfigHelperProvider)
        // A new MqttCallbacksImpl is made on each injection, sharing the same flag object as
        // appConfig.
        zomatoApp.sharedHelper = MqttCallbacksImpl(zomatoFeaturesProvider.get())
        zomatoApp.chatInitLazy = dagger.internal.a.a(chatCommunicatorProvider)
        zomatoApp.analyticsTracker = utilsProvider.get()
        zomatoApp.vernacProviderLazy = dagger.internal.a.a(vernacInitProvider)
        // Both dependencies are passed lazily, so the app update fetcher and its network service
        // are not built when the lifecycle handler is.
        zomatoApp.activityTracker = AppLifecycleHandler(
            dagger.internal.a.a(
                appUpdateDataFetcherProvider
            ), dagger.internal.a.a(zomatoFeaturesProvider)
        )
        zomatoApp.debugDrawerHelper = debugDrawerHelperProvider.get()
        zomatoApp.notificationsInitializer = appNotificationManagerProvider.get()
    }

    /**
     * Always returns the same empty set; callers get no elements from this binding.
     */
    override fun getEmptyImmutableSet(): ImmutableSet<*> {
        return ImmutableSet.of<Any>()
    }

    override fun getTabItemsHolder(): TabItemsHolder {
        return TabItemsHolder(singletonComponent)
    }

    /**
     * One class serves all bindings: id selects what get() builds, and each get() builds anew
     * unless the provider is wrapped elsewhere.
     */
    class SwitchingProvider<T>(singletonCImpl: ZomatoAppSingletonComponent, id: Int) :
        Provider<T> {
        val singletonCImpl: ZomatoAppSingletonComponent
        val id: Int
        override fun get(): T {
            when (id) {
                // The last flag is fixed to false; flags B and A come from ids 3 and 2, both of
                // which return false.
                0 -> return (AppFeatureFlags(
                    singletonCImpl.zomatoFeatureDelegateProvider.get(),
                    singletonCImpl.boolFlagBProvider.get(),
                    singletonCImpl.boolFlagAProvider.get(),
                    false
                ) as T)

                1 -> {
                    val context = singletonCImpl.applicationContextModule.a
                    // c.A is called on each provided value before use; it receives the context,
                    // DAO, API or dispatcher and is applied before returning.
                    c.A(context)
                    return (ZomatoFeatureDelegate(
                        context,
                        singletonCImpl.boolFlagAProvider.get()
                    ) as T)
                }

                2 -> {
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
                    // Remote config helper depends on the feature flags from id 0, so building it
                    // also builds the feature delegate.
                    val zomatoFeatures = singletonCImpl.zomatoFeaturesProvider.get()
                    val context = singletonCImpl.applicationContextModule.a
                    c.A(context)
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
                    val context = singletonCImpl.applicationContextModule.a
                    c.A(context)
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
                    // The DAO comes from the database of id 11, so each call reaches the database
                    // provider first.
                    val dao = singletonCImpl.vernacStringsDbProvider.get().vernacStringsDao()
                    c.A(dao)
                    return (dao as T)
                }

                11 -> {
                    val context = singletonCImpl.applicationContextModule.a
                    c.A(context)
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
                    c.A(api)
                    return api as T
                }

                // The fixed integer passed last is given as is; its meaning is defined by
                // AppUpdateDataFetcher.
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
                    c.A(service)
                    return service as T
                }

                16 -> {
                    val dispatcher = o0.b_4
                    c.A(dispatcher)
                    return IoScopeFactory.provideIoScope(dispatcher) as T
                }

                17 ->                     return (AppUpdateHelper() as T)
                18 ->                     return (DebugDrawerHelper() as T)
                19 -> {
                    val context = singletonCImpl.applicationContextModule.a
                    c.A(context)
                    val appName = singletonCImpl.appNameProvider.get()
                    val config = singletonCImpl.notificationsConfigProvider.get()
                    val channelManager = singletonCImpl.notificationChannelsProvider.get()
                    val tracker = NotificationKitTrackerImpl()
                    // Read from remote config when the notification holder is built; later remote
                    // value changes do not reach this holder.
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
                    // Fixed app name passed into the notification config.
                    return "FoodApp" as T
                }

                21 -> {
                    val context = singletonCImpl.applicationContextModule.a
                    c.A(context)
                    return (AppNotificationConfig(context) as T)
                }

                22 -> {
                    val context = singletonCImpl.applicationContextModule.a
                    c.A(context)
                    return (NotificationChannelManager(
                        context,
                        singletonCImpl.channelProviderProvider.get(),
                        singletonCImpl.notificationsConfigProvider.get()
                    ) as T)
                }

                23 ->                     return (ZomatoNotificationChannelProvider() as T)
                24 -> {
                    // Returns an object instance, so every request yields the same callback.
                    return AddDeviceNetworkCallImpl as T
                }

                25 -> {
                    val service = CommonsKitHelper.createService(AddressFormService::class.java)
                    c.A(service)
                    return service as T
                }

                26 -> {
                    return LocationHelper.getInstance() as T
                }

                27 -> {
                    return (SettingsNavigatorImpl() as T)
                }
            }
            // Any id outside 0..27 reaches here and fails, so a new provider needs a matching
            // branch.
            throw AssertionError(id)
        }

        init {
            this.singletonCImpl = singletonCImpl
            this.id = id
        }
    }

}
