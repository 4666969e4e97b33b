package com.application.zomato.tabbed.home

import android.animation.ObjectAnimator
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import com.application.zomato.R
import com.application.zomato.app.CommonLib
import com.application.zomato.app.ZomatoApp
import com.application.zomato.databinding.HomeActivityBinding
import com.application.zomato.db.ZLocationDB
import com.application.zomato.login.LoginHelperProvider
import com.application.zomato.login.TokenMigrationCallback
import com.application.zomato.login.TokenMigrationState
import com.application.zomato.main.MainPresenter
import com.application.zomato.main.MainPresenterCallback
import com.application.zomato.main.VisibilityListener
import com.application.zomato.user.usermanager.UserManager
import com.application.zomato.utils.AppEvent
import com.google.ar.core.ArCoreApk
import com.library.zomato.jumbo2.JCacheSyncManager
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.JumboEventManager
import com.library.zomato.jumbo2.tables.TrackingEvent
import com.library.zomato.ordering.feature.FeatureFlagProvider
import com.library.zomato.ordering.smartmenu.helpers.ArAvailabilityCallback
import com.library.zomato.ordering.utils.CartEvent
import com.library.zomato.ordering.utils.GlobalStateHandler
import com.library.zomato.ordering.utils.LayoutChangeEvent
import com.library.zomato.ordering.utils.PipEvent
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.android.locationkit.utils.LocationUtils
import com.zomato.android.zcommons.aerobar.AeroBarHost
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.android.zcommons.baseClasses.BaseActivityCallbacks
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.android.zcommons.baseinterface.LoginStateListener
import com.zomato.android.zcommons.baseinterface.UserLoggedInCallBackListener
import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.android.zcommons.refreshAction.RefreshActionHandler
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.NavigationBarContract
import com.zomato.android.zcommons.tabbed.home.base.LocationActivity
import com.zomato.android.zcommons.uploadManager.UploadListener
import com.zomato.android.zcommons.utils.DeferredDeeplinkBroadcastReceiver
import com.zomato.android.zcommons.utils.HomeClickEvent
import com.zomato.appupdate.utils.AppUpdateListener
import com.zomato.commons.common.PullToRefreshAudioHelperImpl
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.AppLogger
import com.zomato.commons.perftrack.PerfTracker
import com.zomato.crystal.data.CrystalDataEvent
import com.zomato.loginkit.oauth.LoginActionRequest
import com.zomato.loginkit.oauth.OauthBaseLoginHelperImpl
import com.zomato.notifications.permission.NotificationPermissionFragment
import com.zomato.notifications.permission.NotificationPermissionModel
import com.zomato.performance.monitoring.ReportJank
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.ui.android.baseClasses.StatusBarConfig
import com.zomato.ui.android.baseClasses.StatusBarConfigHolder
import com.zomato.ui.android.utils.OffScreenSetException
import com.zomato.ui.android.utils.StatusBarUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.data.action.ActionCallback
import com.zomato.ui.lib.data.action.ActionClickHandler
import com.zomato.ui.lib.data.action.ActionHandler
import com.zomato.ui.lib.data.action.ActionListener
import com.zomato.ui.lib.data.action.ActionResultHandler
import com.zomato.ui.lib.data.interfaces.DataCallback
import com.zomato.ui.lib.utils.autoscroll.AutoScrollListener
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import payments.zomato.wallet.WalletEvent
import pip.PIPViewModel

@ReportJank(reportJank = true)
class HomeActivity :
    LocationActivity(),
    VisibilityListener,
    HomeFragmentCallbacks,
    AeroBarHost,
    LoginStateListener,
    BaseActivityCallbacks,
    StatusBarConfigHolder,
    DeferredDeeplinkBroadcastReceiver.DeeplinkListener,
    UploadListener,
    ActionHandler,
    SharedPreferences.OnSharedPreferenceChangeListener,
    androidx.lifecycle.p,
    PIPViewModel.PipCallback,
    NavigationBarContract.TabHost,
    ActionClickHandler,
    RefreshActionHandler,
    DataCallback,
    ActionListener,
    AutoScrollListener,
    ActionResultHandler,
    ActionCallback,
    AppUpdateListener {
    lateinit var binding: HomeActivityBinding
    var pagerAdapter: HomeFragmentPagerAdapter? = null
    var selectedIndex = 0
    var hasInitialized = false
    var isActivityVisible = false
    var isRefreshPending = false
    var bottomBarAnimator: ObjectAnimator? = null
    val pullToRefreshAudioHelper = PullToRefreshAudioHelperImpl()
    val crystalDataListener = HomeActivityEventObserver(this, 0)
    val appEventListener = HomeActivityLocationObserver(this, 0)
    val homeClickListener = HomeActivityObserver(this, 0)
    val cartListener = HomePipObserver(this, 0)
    val pipObserver = HomeStateObserver(this, 0)
    val walletListener = HomeLocationObserver(this, 0)
    val onLayoutChangeListener = HomeEventObserver(this, 0)
    val lazyProperty: Lazy<*>

    companion object

    override fun onCreate(savedInstanceState: Bundle?) {
        var bundle = savedInstanceState
        // Each value is a checkpoint time minus the sequence start, e.g. start 1000 and first
        // checkpoint 1350 give "350".
        HomePageTracker.trackEvent(
            "app_start_sequence_check",
            (GlobalStateHandler.firstCheckpointTime - GlobalStateHandler.sequenceStartTime).toString(),
            (GlobalStateHandler.secondCheckpointTime - GlobalStateHandler.sequenceStartTime).toString(),
            (GlobalStateHandler.otherSequenceEndTime - GlobalStateHandler.otherSequenceStartTime).toString()
        )
        PerfTracker.startTrace("homeactivity_oncreate")
        AppLogger.logUiEvent(UI_EVENT_TYPE.ON_CREATE_START, UI_TYPE.APPLICATION, "HOME")
        // The activity is registered as a preference listener before super.onCreate, so changes
        // made during creation are already delivered.
        BasePreferencesManager.preferences.registerOnSharedPreferenceChangeListener(
            this
        )
        // Removing the saved "android:support:fragments" state before super.onCreate stops the
        // fragment manager from restoring old fragment instances, so the pager rebuilds its tabs
        // from fresh data after process death or activity recreation.
        if (bundle != null) {
            bundle.remove("android:support:fragments")
        } else {
            val bundle2 = null
            bundle = bundle2
        }
        super.onCreate(bundle)
        HomePageTracker.trackEvent("home_activity_create")
        lifecycle.addObserver(pullToRefreshAudioHelper)
        // Every path that does not start the async AR check writes "0" for is-ar-capable,
        // including a non-FeatureFlagProvider context, a disabled flag, SDK below 24 or any thrown
        // exception.
        try {
            val featureFlagProvider = applicationContext as? FeatureFlagProvider
            val featureFlags = featureFlagProvider?.getFeatureFlags()
            if (featureFlags != null && featureFlags.isArEnabled) {
                // On SDK 24 and above the AR result arrives later through ArAvailabilityCallback,
                // so is-ar-capable is not set yet when onCreate returns.
                if (Build.VERSION.SDK_INT >= 24) {
                    ArCoreApk.getInstance().checkAvailabilityAsync(
                        applicationContext,
                        ArAvailabilityCallback(
                            this,
                            featureFlags
                        )
                    )
                } else {
                    BasePreferencesManager.putString("is-ar-capable", "0")
                }
            } else {
                BasePreferencesManager.putString("is-ar-capable", "0")
            }
        } catch (e2: Exception) {
            BasePreferencesManager.putString("is-ar-capable", "0")
            AppLogger.logException(e2)
        }
        val viewDataBinding: ViewDataBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_home,
            findViewById<ViewGroup>(R.id.drawer_layout),
            false,
            null
        )
        this.binding = viewDataBinding as HomeActivityBinding
        // Data binding inflates with attachToRoot false and the root is then set as content, so
        // the layout is attached exactly once.
        setContentView(binding.root)
        val viewPager = binding.viewPager
        viewPager.r(androidx.core.content.e(2))
        val bottombar = binding.bottomNavigationBar
        val indicator = binding.bottomNavigationBarIndicator
        bottombar.setIndicator(indicator)
        // setOffscreenPageLimit(5) keeps up to five pages on each side alive; a failure is logged
        // twice, raw and wrapped as OffScreenSetException, and startup continues with the default
        // limit.
        try {
            viewPager.setOffscreenPageLimit(5)
        } catch (e: Throwable) {
            AppLogger.logException(e)
            val exceptionMessage = e.localizedMessage ?: "Offscreen set exception"
            AppLogger.logException(OffScreenSetException(exceptionMessage))
        }
        val pagerAdapter =
            HomeFragmentPagerAdapter(
                supportFragmentManager
            )
        // Values already cached in the view model are applied straight away so the first layout
        // shows the right tabs; the observers below only keep them in step afterwards.
        val resource = yf().tabsData.value
        val data = resource?.data
        if (data != null) {
            pagerAdapter.tabs = data
            pagerAdapter.notifyDataSetChanged()
        }
        val themeData = yf().tabThemeData.value
        if (themeData != null) {
            pagerAdapter.tabThemeData = themeData
        }
        val fontScalingEnabled = yf().fontScalingEnabled.value
        val tabsFontSizeData = yf().tabsFontSizeData.value
        pagerAdapter.selectedFontSizeData = tabsFontSizeData?.selectedFontSizeData
        val tabsFontSizeData2 = yf().tabsFontSizeData.value
        pagerAdapter.tabFontSizeData = tabsFontSizeData2?.selectedFontSizeData
        this.pagerAdapter = pagerAdapter
        viewPager.setAdapter(pagerAdapter)
        bottombar.setOnTabSelectedListener(yf())
        // Bind the bottom navigation bar to the pager and its adapter
        bottombar.viewPager = viewPager
        val adapter = viewPager.getAdapter()
        if (adapter != null) {
            // The bottom bar reads tab data through the adapter, so an adapter without
            // NavigationBarContract.TabAdapter is a hard error here rather than a silent blank
            // bar.
            if (adapter !is NavigationBarContract.TabAdapter) {
                throw RuntimeException(
                    "Adapter must implement " + NavigationBarContract.TabAdapter::class.java.name
                )
            }
            bottombar.pagerAdapter = adapter
            bottombar.tabAdapter = adapter
            // The bar keeps only a weak reference to the activity, so holding the bar does not
            // keep a finished activity alive.
            bottombar.tabHostRef = WeakReference(this)
            if (adapter is NavigationBarContract.TabDecorationAdapter) {
                bottombar.tabDecorAdapter = adapter
            }
        }
        viewPager.addOnPageChangeListener(com.zomato.android.zcommons.tabbed.bottomnavigationbar.PageChangeListener())
        viewPager.addOnAdapterChangeListener(com.zomato.android.zcommons.tabbed.bottomnavigationbar.AdapterChangeListener())
        val tabSelectionListener = bottombar.TabSelectionListener()
        // The contains check keeps the same listener from being added twice and firing twice per
        // selection; it only helps if the listener type defines equality.
        if (!bottombar.tabSelectionListeners.contains(tabSelectionListener)) {
            bottombar.tabSelectionListeners.add(tabSelectionListener)
        }
        val boundAdapter = bottombar.pagerAdapter
        if (boundAdapter != null) {
            boundAdapter.registerDataSetObserver(bottombar.AdapterDataObserver())
        }
        bottombar.selectTab(0)
        val instantCartLiveData = InstantCartManagerImpl.instantCartLiveData
        if (instantCartLiveData != null) {
            instantCartLiveData.observe(
                this,
                HomeEventObserver(this, 1)
            )
        }
        yf().locationChangeEvent.observe(
            this,
            HomeActivityLocationObserver(this, 2)
        )
        yf().locationStateEvent.observe(this, HomeLocationObserver(this, 2))
        yf().homeEvent.observe(this, HomeEventObserver(this, 3))
        yf().homeDataEvent.observe(
            this,
            HomeActivityDataObserver(this, 2)
        )
        yf().fontScalingEnabled.observe(
            this,
            HomeActivityEventObserver(this, 3)
        )
        // Both selected and unselected tab font sizes take selectedFontSizeData, so every tab uses
        // the selected size.
        yf().tabsFontSizeData.observe(this) { fontSizeData ->
            this.pagerAdapter?.tabFontSizeData = fontSizeData?.selectedFontSizeData
            this.pagerAdapter?.selectedFontSizeData = fontSizeData?.selectedFontSizeData
            this.pagerAdapter?.notifyDataSetChanged()
        }
        yf().tabsData.observe(this) { tabsResource ->
            val tabs = tabsResource?.data
            // Null or empty tab data is ignored, so a failed or empty load keeps the tabs already
            // shown instead of clearing the pager.
            if (!tabs.isNullOrEmpty()) {
                // update tabs to reflect in the HomeFragmentPagerAdapter
                this.pagerAdapter?.tabs = tabs
                this.pagerAdapter?.notifyDataSetChanged()
            }
        }
        yf().tabThemeData.observe(this) { themeMap ->
            if (themeMap != null) {
                this.pagerAdapter?.tabThemeData = themeMap
                this.pagerAdapter?.notifyDataSetChanged()
            }
        }
        yf().bootstrapData.observe(this) { bootstrapResource ->
            updateTabNavigationBarVisibilityState(bootstrapResource?.data)
        }
        yf().pageDataEvent.observe(this, HomeActivityDataObserver(this, 0))
        yf().activityEvent.observe(
            this,
            HomeActivityEventObserver(this, 1)
        )
        yf().locationPromptEvent.observe(
            this,
            HomeActivityLocationObserver(this, 1)
        )
        yf().activityStateEvent.observe(this, HomeActivityObserver(this, 1))
        yf().pipEvent.observe(this, HomePipObserver(this, 1))
        yf().stateEvent.observe(this, HomeStateObserver(this, 1))
        yf().locationPermissionEvent.observe(this, HomeLocationObserver(this, 1))
        yf().tabEvent.observe(this, HomeEventObserver(this, 2))
        yf().dataRefreshEvent.observe(
            this,
            HomeActivityDataObserver(this, 1)
        )
        yf().uiEvent.observe(
            this,
            HomeActivityEventObserver(this, 2)
        )
        yf().actionEvent.observe(this, HomeActivityObserver(this, 2))
        val navigationBar = binding.bottomNavigationBar
        val tabListener = HomeTabListener(this)
        if (!navigationBar.tabListeners.contains(tabListener)) {
            navigationBar.tabListeners.add(tabListener)
        }
        binding.bottomNavigationBar.setOnTabClickListener(
            HomeTabClickListener(this)
        )
        yf().pipStateEvent.observe(
            this,
            HomePipObserver(this, 2)
        )
        supportFragmentManager.addOnBackStackChangedListener(HomeBackStackListener(this))
        if (!ZomatoApp.instance.startupConfig.isAerobarDisabled()) {
            AeroBarManager.instance.attach(this)
        }
        UserLoggedInCallBackListener.register(this)
        DeferredDeeplinkBroadcastReceiver(
            this,
            this,
            this
        )
        binding.drawerLayout.setOnApplyWindowInsetsListener(HomeInsetsListener(this, 0))
        StatusBarUtils.setTransparentStatusBar(this)
        mb(StatusBarConfig.DEFAULT)
        binding.drawerLayout.addDrawerListener(
            HomeDrawerListener(this)
        )
        JumboEventManager.getInstance()
        // The sync manager is created lazily on first use and then reused by later activities in
        // the process.
        if (JCacheSyncManager.instance == null) {
            JCacheSyncManager.instance = JCacheSyncManager()
        }
        JCacheSyncManager.instance.syncCache()
        Thread(androidx.camera.camera2.internal.c2(applicationContext, 11)).start()
        if (CommonLib.isLoggedIn()) {
            // The ad id is tracked only for logged-in users with a non-empty stored value.
            val string = BasePreferencesManager.getString("ad_id", "")
            if (!TextUtils.isEmpty(string)) {
                Jumbo.trackWithSource(TrackingEvent.createEvent("loginAdid", string), "")
            }
        }
        ZLocationDB.initialize(this.applicationContext)
        // When the launch intent is not handled, the default path runs with both flags true.
        if (!zf(intent)) {
            of(true, true)
        }
        val mainPresenter = MainPresenter(this)
        mainPresenter.repository.fetch(MainPresenterCallback(mainPresenter))
        UserManager.syncUserData(true)
        AppLogger.logUiEvent(UI_EVENT_TYPE.ON_CREATE_END, UI_TYPE.APPLICATION, "HOME")
        // Lock mode 1 is DrawerLayout.LOCK_MODE_LOCKED_CLOSED, so the drawer cannot be opened by
        // swiping.
        binding.drawerLayout.setDrawerLockMode(1)
        val layoutParams = binding.navigationDrawer.getLayoutParams()
        // Only DrawerLayout params get the status bar top margin; any other type becomes null and
        // that null is set back on the drawer view.
        val widthHeightLayoutParams: ViewGroup.MarginLayoutParams? =
            if (layoutParams is DrawerLayout.LayoutParams) layoutParams else null
        if (widthHeightLayoutParams != null) {
            widthHeightLayoutParams.topMargin = ViewUtils.getStatusBarHeight(this)
        }
        binding.navigationDrawer.setLayoutParams(widthHeightLayoutParams)
        val bottomContainer: View = binding.bottomContainer
        // Work on the bottom container is posted so it runs after the first layout pass, when its
        // size is known.
        bottomContainer.post(androidx.asynclayoutinflater.view.b(10, bottomContainer, this))
        UploadManager.getInstance().addListener(this)
        // Full photo access means READ_EXTERNAL_STORAGE below API 33 or READ_MEDIA_IMAGES on any
        // level; partial access is reported as "none".
        if (Build.VERSION.SDK_INT < 33 && PermissionChecks.isPermissionGranted(this, "android.permission.READ_EXTERNAL_STORAGE") ||
            PermissionChecks.isPermissionGranted(this, "android.permission.READ_MEDIA_IMAGES")
        ) {
            HomePageTracker.trackEvent("current_photo_permission", "all_access")
        } else {
            HomePageTracker.trackEvent("current_photo_permission", "none")
        }
        val powerManager =
            getSystemService("power") as PowerManager?
        val isInPowerSaveMode = if (powerManager != null && powerManager.isPowerSaveMode) 1 else 0
        // locationMode stays -1 when the setting is missing, and the exception message or
        // "settings_not_found" is sent as the error instead.
        var locationMode = -1
        var error: String?
        try {
            val resolver = applicationContext.contentResolver
            locationMode = Settings.Secure.getInt(resolver, "location_mode")
            error = ""
        } catch (tNFE: Settings.SettingNotFoundException) {
            error = tNFE.message
            if (error == null) {
                error = "settings_not_found"
            }
        }
        val trackAppLocationConfig = ZTracker.newEvent()
        trackAppLocationConfig.eventName = "AppLocationConfig"
        trackAppLocationConfig.var4 = (if (LocationUtils.instance.isLocationEnabled()) 1 else 0).toString()
        trackAppLocationConfig.var5 = locationMode.toString()
        trackAppLocationConfig.var6 = isInPowerSaveMode.toString()
        android.support.v4.media.e.D(trackAppLocationConfig, 7, error)
        // These EventBus subscriptions hold listener fields created once per activity, so the same
        // instances must be used to unsubscribe.
        EventBus.subscribe(CrystalDataEvent, crystalDataListener)
        EventBus.subscribe(AppEvent, appEventListener)
        EventBus.subscribe(HomeClickEvent, homeClickListener)
        EventBus.subscribe(CartEvent, cartListener)
        EventBus.subscribe(PipEvent, pipObserver)
        EventBus.subscribe(WalletEvent, walletListener)
        EventBus.subscribe(LayoutChangeEvent, onLayoutChangeListener)
        // Move a logged-in user with only the old access token over to oauth, once per process
        val zomatoAccessToken = BasePreferencesManager.getZomatoAccessToken()
        val shouldMigrateToken: Boolean
        // Migration applies only when no current access token exists, oauth is enabled, an old
        // token is present and a non-zero uid is stored; a user without any of these is left
        // alone.
        if (zomatoAccessToken.length == 0 && BasePreferencesManager.getBoolean("oauth_enabled", false)) {
            val token = BasePreferencesManager.getOldAccessToken()
            shouldMigrateToken = token.length > 0 && BasePreferencesManager.getInt("uid", 0) != 0
        } else {
            shouldMigrateToken = false
        }
        // The shared migrationStarted flag keeps a second HomeActivity created in the same process
        // from starting a parallel token migration.
        if (shouldMigrateToken && !TokenMigrationState.migrationStarted.get()) {
            TokenMigrationState.migrationStarted.set(true)
            val loginHelper: OauthBaseLoginHelperImpl = LoginHelperProvider.getHelper()
            loginHelper.performAction(LoginActionRequest.TokenMigration(TokenMigrationCallback()))
        }
        PerfTracker.stopTrace("homeactivity_oncreate", null)
        // The search config fetch runs on the lifecycle scope, so it is cancelled with the
        // activity, and its exceptions are logged rather than crashing the app.
        lifecycleScope.launch(
            kotlinx.coroutines.o0.b_4 + CoroutineExceptionHandler { _, throwable ->
                AppLogger.logException(throwable)
            }
        ) {
            fetchSearchConfig()
        }
        val dontKeepActivitiesEvent = TrackingEvent.Builder()
        dontKeepActivitiesEvent.eventName = "is_dont_keep_activities_enabled"
        var soFar: Boolean
        // The developer option "always_finish_activities" (don't keep activities) is read with
        // default 0; a read failure counts as disabled.
        try {
            soFar = Settings.System.getInt(
                ResourceUtils.appContext.contentResolver,
                "always_finish_activities",
                0
            ) == 1
        } catch (e3: Exception) {
            AppLogger.logException(e3)
            soFar = false
        }
        dontKeepActivitiesEvent.var1 = "" + soFar
        Jumbo.track(dontKeepActivitiesEvent.build())
        com.google.android.play.core.appupdate.d.o = null
        // Launch count increases by one per HomeActivity creation, so recreating the activity
        // counts as another launch; a first run stores 1.
        BasePreferencesManager.putInt(
            BasePreferencesManager.preferences
                .getInt("get_app_launch_count", 0) + 1,
            "get_app_launch_count"
        )
        yf().notificationPermissionModel.observe(
            this
        ) { model: NotificationPermissionModel? ->
            if (model != null) {
                NotificationPermissionFragment.show(
                    supportFragmentManager,
                    model.data
                )
            }
        }
    }
}
