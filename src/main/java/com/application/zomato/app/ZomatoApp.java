package com.application.zomato.app;

import android.app.Activity;
import android.content.Context;

import androidx.work.WorkManagerInitializer;

import com.application.zomato.app.orderkit.OrderingNavigatorImpl;
import com.application.zomato.app.utils.AerobarCommunicatorImpl;
import com.application.zomato.app.utils.ContextUtils;
import com.application.zomato.helpers.FacebookHelper;
import com.application.zomato.network.AppNetworkCommunicator;
import com.application.zomato.network.AppNetworkPreferences;
import com.application.zomato.notifications.NotificationKitHolder;
import com.application.zomato.ordertracking.OrderTrackingClientHandler;
import com.library.zomato.chat.ChatCommunicator;
import com.library.zomato.commonskit.CommonsKitCommunicatorKt;
import com.library.zomato.jumbo2.Jumbo;
import com.library.zomato.jumbo2.pref.JumboPreferenceManager;
import com.library.zomato.ordering.common.OrderSDK;
import com.library.zomato.ordering.feature.FeatureConfig;
import com.library.zomato.ordering.init.OrderingActions;
import com.zomato.android.locationkit.utils.LocationHelper;
import com.zomato.android.zcommons.aerobar.AeroBarManager;
import com.zomato.android.zcommons.init.CommonsHolder;
import com.zomato.android.zcommons.vernac.init.VernacInitProvider;
import com.zomato.commons.common.AnalyticsEvent2;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.AppContextProvider;
import com.zomato.commons.network.NetworkConfig;
import com.zomato.commons.network.NetworkConfigHolder;
import com.zomato.commons.perftrack.CrashReporter;
import com.zomato.commons.perftrack.PageInfoProvider;
import com.zomato.commons.perftrack.ScreenInfo;
import com.zomato.crystal.init.OrderTrackingSDK;
import com.zomato.dining.init.DiningSdkProvider;
import com.zomato.dining.init.ScreenLogger;
import com.zomato.android.zcommons.init.CommonsConfigRegistry;
import com.zomato.restaurantkit.newRestaurant.initialise.RestaurantKitInitialiser;
import com.zomato.restaurantkit.newRestaurant.initialise.RestaurantKitSettings;
import com.zomato.chatsdk.init.ChatSdk;
import com.zomato.chatsdk.init.ChatSdkAppConfig;
import com.zomato.chatsdk.init.ChatSdkInitConfig;
import com.application.zomato.app.chat.ChatSdkErrorStateMapper;
import com.application.zomato.app.chat.ChatSdkInitImpl;
import com.application.zomato.app.chat.ChatUiKitProviderImpl;
import com.application.zomato.app.chat.ChatCoreInitImpl;
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState;
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper;
import com.library.zomato.chat.RequestParamsProvider;
import java.util.HashMap;
import com.application.zomato.tabbed.home.QuickDeliveryHostCallbacks;
import com.application.zomato.tabbed.home.QuickDeliveryInit;
import com.calvizo.calvizoCommonsKit.init.interfaces.ApplicationInitListener;
import com.zomato.feature.FirebaseRemoteConfigHelper;
import com.zomato.library.mediakit.initialise.MediaKit;
import com.zomato.notifications.NotificationSdk;
import com.zomato.library.paymentskit.PaymentTrackingHelper;
import com.zomato.reviewsFeed.init.FeedInitializer;
import com.zomato.ui.android.init.UiInitializer;
import com.zomato.ui.atomiclib.init.AtomicLibGlobals;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import io.branch.referral.Branch;

import javax.inject.Inject;

import dagger.Lazy;

/**
 * The application class. ZomatoAppBase plays the part of the generated Hilt base: it builds the
 * singleton component and injects the fields below in its onCreate, so they can be read once
 * super.onCreate() has returned.
 */
public class ZomatoApp extends ZomatoAppBase implements UiInitializer, PageInfoProvider, ApplicationInitListener {

    /**
     * Set at the start of onCreate, before injection, so code run during startup can already
     * reach the application.
     */
    public static ZomatoApp instance;

    /**
     * The app's network settings, made once with the class so they can be read before onCreate.
     */
    public static final AppNetworkPreferences networkPreferences = new AppNetworkPreferences();

    @Inject
    public AppFeatureFlags appConfig;
    @Inject
    public FeatureConfig orderFeatureCommunicator;
    @Inject
    public Lazy<FirebaseRemoteConfigHelper> remoteConfigHelperLazy;
    @Inject
    public MqttCallbacksImpl sharedHelper;
    @Inject
    public Lazy<ChatCommunicator> chatInitLazy;
    @Inject
    public ContextUtils analyticsTracker;
    @Inject
    public Lazy<VernacInitProvider> vernacProviderLazy;
    @Inject
    public AppLifecycleHandler activityTracker;
    @Inject
    public DebugDrawerHelper debugDrawerHelper;
    @Inject
    public NotificationKitHolder notificationsInitializer;

    /**
     * Set by AppLifecycleHandler once the per-process startup work has run for the first created
     * activity.
     */
    public boolean isInitialised = false;

    public final AppState appState = new AppState();
    public final StartupConfig startupConfig = new StartupConfig();

    public static ZomatoApp getInstance() {
        return instance;
    }

    public static boolean isUserLoggedIn() {
        return CommonLib.isLoggedIn();
    }

    @Override
    public void onCreate() {
        instance = this;
        // Every kit reads the shared preferences from here on, the location kit already below.
        BasePreferencesManager.initialize(this);
        ResourceUtils.INSTANCE.setAppContextValue(this);
        AtomicLibGlobals.context = this;
        AtomicLibGlobals.INSTANCE.setProvider(new AtomicLibConfigProviderImpl());
        // Sets the tracker's host app, which its preferences and event headers read.
        Jumbo.migrateLegacyPrefs();
        // WorkManager comes up through androidx.startup's provider; a host that creates no
        // providers gets it here (the startup cache makes the call a no-op after the provider).
        androidx.startup.AppInitializer.getInstance(this).initializeComponent(WorkManagerInitializer.class);
        // The deep-link sessions that the splash and logout use.
        Branch.getAutoInstance(this);
        // Firebase's default app, from google_app_id, as its init provider makes it (a no-op after it).
        FirebaseApp.initializeApp(this);
        // The payments tracker writes to its own Firebase project, which it looks up by name. Firebase
        // keeps its apps for the process, so an onCreate that runs again in the same process
        // finds it there.
        boolean hasPaymentsApp = false;
        for (FirebaseApp app : FirebaseApp.getApps(this)) {
            hasPaymentsApp |= PaymentTrackingHelper.SECONDARY.equals(app.getName());
        }
        if (!hasPaymentsApp) {
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                    .setApplicationId(PaymentTrackingHelper.FIREBASE_APPLICATION_ID)
                    .setProjectId(PaymentTrackingHelper.FIREBASE_PROJECT_ID)
                    .build(), PaymentTrackingHelper.SECONDARY);
        }
        // The network kit needs its communicator set before the app context is handed over, and
        // that context before the communicator's own setup reads the package.
        AppNetworkCommunicator networkCommunicator = new AppNetworkCommunicator();
        NetworkConfigHolder.communicator = networkCommunicator;
        NetworkConfig networkConfig = new NetworkConfig(networkPreferences);
        // The constructor fills the config's fields from differently named preferences; the kit
        // reads the api url from baseUrl, proxyHost (Retrofit's base) and cacheKey, so all three
        // get it, and the User-Agent header from userAgent.
        String baseUrl = networkPreferences.getBaseUrl();
        networkConfig.setBaseUrl(baseUrl);
        networkConfig.setProxyHost(baseUrl);
        networkConfig.setCacheKey(baseUrl);
        networkConfig.setUserAgent(networkPreferences.getUserAgent());
        // A staging server chosen on a debug build takes the tracker's own server setting with it.
        if (!AppNetworkPreferences.DEFAULT_BASE_URL.equals(baseUrl)) {
            JumboPreferenceManager.getInstance().getPreferences().edit().putString("jumbo_url", baseUrl).apply();
        }
        AppContextProvider.INSTANCE.initialize(this, networkConfig, "Zomato");
        // The notification kit calls under the app name that its config carries.
        AppContextProvider.INSTANCE.initialize(this, networkConfig, "FoodApp");
        // The dining and quick delivery SDKs, the chat SDK and the device-integrity kit call under their own
        // tags, on the app's settings.
        AppContextProvider.INSTANCE.initialize(this, networkConfig, "DiningSdk");
        AppContextProvider.INSTANCE.initialize(this, networkConfig, "QuickDelivery");
        AppContextProvider.INSTANCE.initialize(this, networkConfig, "CHAT");
        AppContextProvider.INSTANCE.initialize(this, networkConfig, "KarmaNetworkKit");
        NetworkConfigHolder.INSTANCE.initialize(networkCommunicator);
        // The commons-kit communicator is read from the first network call on, so it is set first.
        CommonsKitCommunicatorKt.setCommunicator(AppInitializer.Companion.getInstance());
        CommonsHolder.setCommunicator(new CommonsCommunicatorImpl());
        // Injects the fields above through the singleton component.
        super.onCreate();
        CommonsHolder.setApplication(this);
        NotificationSdk.init(this, notificationsInitializer.notificationKitDependencies);
        CommonsHolder.setUiInitializer(this);
        AeroBarManager.instance.setCommunicator(new AerobarCommunicatorImpl());
        OrderingNavigatorImpl orderingNavigator = new OrderingNavigatorImpl(this);
        OrderingActions.setInstance(orderingNavigator);
        com.library.zomato.ordering.common.OrderSDK.getInstance().orderingListener = new com.application.zomato.app.orderkit.OrderingListenerImpl();
        // The ordering kit's host hooks: menu and restaurant pages, tracking, uploads (OrderSDK).
        OrderSDK.getInstance().activityMessageListener = orderingNavigator;
        OrderSDK.getInstance().communicator = orderingNavigator;
        OrderSDK.getInstance().sdkCommunicator = orderingNavigator;
        // Its context and login state too: a link or a push may start a screen with no Splash before it.
        initOrderSdk();
        LocationHelper.init(orderingNavigator);
        FeedInitializer.Companion.setInstance(new ReviewsKitCommunicatorImpl());
        // The wallet pages read the app's wallet communicator before they call.
        payments.zomato.wallet.TrackingCapable.Companion.setInstance(new com.application.zomato.payments.ZomatoWalletCommunicatorImpl());
        ScreenLogger.Companion.setInstance(new DiningSdkCommunicatorImpl());
        // The commons kit's screens look their click handler and network tag up by the tag they are
        // opened with: the app's ("ExampleApp" is the name a few of its callers give it) and the
        // dining SDK's.
        CommonsConfigRegistry.INSTANCE.registerConfig(ZomatoCommonsConfig.INSTANCE, "Zomato");
        CommonsConfigRegistry.INSTANCE.registerConfig(ZomatoCommonsConfig.INSTANCE, "ExampleApp");
        CommonsConfigRegistry.INSTANCE.registerConfig(ZomatoCommonsConfig.INSTANCE, "FoodApp");
        CommonsConfigRegistry.INSTANCE.registerConfig(new DiningSdkProvider(), "DiningSdk");
        // The restaurant kit's actions, pages and snippets go through the app (source 8: restaurant).
        RestaurantKitInitialiser.init(new RestaurantInteractionHelper(8), new RestaurantKitSettings(new HashMap<>()));
        // The upload manager stores review drafts and starts uploads with the app's context.
        com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager.getInstance().context = this;
        com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager.getInstance().communicator = new com.library.zomato.ordering.upload.UploadManagerCommunicatorImpl();
        // Its response cache, and the repository that its review and address calls are handed.
        com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager.restaurantUtils = new com.zomato.restaurantkit.newRestaurant.utils.ResponseCacheHelper(this);
        com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager.uploadHelper = new com.zomato.restaurantkit.newRestaurant.uploadManager.helpers.RecentlyViewedRepository(
                com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager.Companion.getNetworkService(),
                com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager.restaurantUtils);
        // The chat SDK's screens read the application, the config (payload tokens through the
        // support communicator, the app's switches, the error-state mapper), the error states, the
        // UI kit's provider and the chat core's user and access token source.
        ChatSdk.setApplication(this);
        ChatSdk.setConfig(new ChatSdkInitConfig(new ChatSdkInitImpl(() -> (RequestParamsProvider) chatInitLazy.get()),
                new ChatSdkAppConfig() {
                    @Override
                    public boolean shouldTriggerWebViewFallbackForSupport() {
                        return appConfig.getShouldTriggerWebViewFallbackForSupport();
                    }
                }, ChatSdkErrorStateMapper.INSTANCE, null, false));
        ChatSdk.setCallback(ChatSdkErrorStateMapper.INSTANCE);
        com.library.zomato.chat.UnifiedChatHelper.INSTANCE.setAppContext(this);
        ChatUiKitInitHelper.application = this;
        com.zomato.ui.android.beacon.BeaconUtils.application = this;
        ChatUiKitInitHelper.provider = new ChatUiKitProviderImpl();
        ChatCoreState.sdkInstance = new ChatCoreInitImpl();
        // The quick delivery SDK's host callbacks, which it is initialised with (QuickDeliveryInit).
        QuickDeliveryInit.INSTANCE.setInitModel(new QuickDeliveryHostCallbacks());
        MediaKit.INSTANCE.init(new MediaKitInitialiserImpl());
        // The media picker's and camera's host hooks.
        com.zomato.android.zmediakit.init.SelectMediaCommunicatorKt.setCommunicator(CameraCallbacksImpl.INSTANCE);
        OrderTrackingSDK.INSTANCE.setApplication(this);
        OrderTrackingSDK.INSTANCE.setOrderTrackingHandler(new OrderTrackingClientHandler(this));
        registerActivityLifecycleCallbacks(activityTracker);
        if (appConfig.getShouldEnableJumboCrashReporting()) {
            Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            if (defaultHandler != null) {
                Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(defaultHandler, this));
            }
        }
    }

    /**
     * Asked by the quick delivery kit's first fragment when the kit has not been set up yet (it is set
     * up when home loads its tabs): sets it up.
     */
    @Override
    public void onInitComplete() {
        QuickDeliveryInit.INSTANCE.initialize(this, false);
    }

    public AppFeatureFlags getAppConfig() {
        return appConfig;
    }

    /**
     * The same flags object as appConfig.
     */
    public AppFeatureFlags getZomatoFeatures() {
        return appConfig;
    }

    /**
     * Names the screen in front, taken from the activity the lifecycle handler last saw created or
     * resumed; null when there is none.
     */
    public ScreenInfo getCurrentScreenInfo() {
        Context context = AppLifecycleHandler.getCurrentContext();
        if (!(context instanceof Activity)) {
            return null;
        }
        return new ScreenInfo(context.getClass().getSimpleName(), null);
    }

    /**
     * Hands the application context and the login state to the ordering SDK: at the app's start,
     * and again when the login state changes (Splash, LoginTracker).
     */
    public void initOrderSdk() {
        OrderSDK orderSDK = OrderSDK.getInstance();
        orderSDK.context = this;
        orderSDK.applicationContext = getApplicationContext();
        orderSDK.isLogged = isUserLoggedIn();
    }

    /**
     * Every analytics entry point below ends here.
     */
    public void dispatchEvent(AnalyticsEvent2 event) {
        FacebookHelper.INSTANCE.sendToFacebook(event);
    }

    public void trackEvent(AnalyticsEvent2 event) {
        dispatchEvent(event);
    }

    public void sendAnalyticsEvent(AnalyticsEvent2 event) {
        dispatchEvent(event);
    }

    public void logAnalyticsEvent(AnalyticsEvent2 event) {
        dispatchEvent(event);
    }

    /**
     * App-wide state read by the aerobar.
     */
    public final class AppState {

        public boolean isMultiCartAeroBarEnabled() {
            return appConfig.isMultiCartAeroBarEnabled();
        }

        public boolean isLoggedIn() {
            return isUserLoggedIn();
        }
    }

    /**
     * Settings fixed for the process at startup.
     */
    public final class StartupConfig {

        /**
         * No startup setting turns the aerobar off, so home always attaches it.
         */
        public boolean isAerobarDisabled() {
            return false;
        }
    }
}
