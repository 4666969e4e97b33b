/*
 * Tracks the app's activity lifecycle to detect cold starts, entries to the foreground and trips
 * to the background, and runs the startup, analytics and cleanup work tied to each.
 * startedActivityCount is raised in onActivityStarted and lowered in onActivityStopped. It is zero
 * only when no activity is started, and that zero check decides when the background and foreground
 * work runs. onActivityCreated does one-time setup guarded by the app-wide isInitialised flag,
 * then per-launch work guarded by this handler's own isInitialised, which onActivityDestroyed
 * clears. The companion's startSessionIfExpired is shared by the launch and foreground paths and
 * reads the pause time written on backgrounding.
 */
package com.application.zomato.app

import android.app.Activity
import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.profileinstaller.ProfileInstaller
import com.application.zomato.appblocker.AppBlockerController
import com.application.zomato.appblocker.AppBlockerRepo
import com.application.zomato.helpers.FacebookHelper
import com.application.zomato.helpers.deviceInfo.KarmaSdkBridgeImpl
import com.application.zomato.tabbed.home.HomeActivity
import com.appsflyer.AppsFlyerLib
import com.library.zomato.commonskit.ZGsonUtils
import com.library.zomato.commonskit.commons.CleverTapAPIWrapper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.pref.JumboPreferenceManager
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.jumbo2.tables.EventRecord.EventRecordBuilder
import com.library.zomato.ordering.location.search.ui.LocationSearchActivity
import com.library.zomato.ordering.menucart.views.MenuDropOffData
import com.library.zomato.ordering.newpromos.view.PromoActivity
import com.library.zomato.ordering.utils.CartMutex
import com.library.zomato.ordering.utils.PersistentPanelVisibilityEvent
import com.library.zomato.ordering.utils.TrackerHelper
import com.library.zomato.ordering.utils.ZTracker
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.aerobar.AeroBarCacheHelper
import com.zomato.android.zcommons.aerobar.database.ActiveOrderCache
import com.zomato.android.zcommons.aerobar.database.ActiveOrderDB
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.android.zcommons.utils.AppForegroundEvent
import com.zomato.appupdate.InAppUpdateHelperImpl
import com.zomato.appupdate.activities.AppUpdateDialogActivity
import com.zomato.appupdate.helpers.AppUpdateDataFetcher
import com.zomato.appupdate.utils.AppUpdateHandler
import com.zomato.commons.events.Event
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.BaseLifeCycleHandler
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.NotificationHelper
import com.zomato.commons.logging.CrashLogger
import com.zomato.crystal.data.PipCloseEventData
import com.zomato.crystal.util.CrystalPipHelper
import com.zomato.crystal.view.CrystalActivityV2
import com.zomato.dining.zomatoPayV3.statusPage.database.ActiveDiningBookingDB
import com.zomato.dining.zomatoPayV3.statusPage.database.ActiveDiningBookingDataHelper
import com.zomato.feature.RemoteConfigUpdateListener
import com.zomato.karma.KarmaSdk
import com.zomato.library.paymentskit.utils.InitPaymentsSDKUseCase
import com.zomato.loginkit.LoginActivity
import com.zomato.notifications.workers.fcmtokensync.FCMTokenSyncTask
import com.zomato.ui.lib.utils.ExoPlayerVideoCaching
import dagger.Lazy
import java.lang.ref.WeakReference
import java.util.UUID
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity

/**
 * Both providers are dagger Lazy, so the update fetcher and the feature flags are only created
 * when a callback first calls get().
 */
class AppLifecycleHandler(
    val appUpdateDataFetcherProvider: Lazy<AppUpdateDataFetcher>,
    val settingsProvider: Lazy<AppFeatureFlags>
) : BaseLifeCycleHandler() {

    /**
     * Per-launch flag, set by the launch block in onActivityCreated and cleared in
     * onActivityDestroyed once no activity is started, so a relaunch in the same process repeats
     * that block.
     */
    var isInitialised: Boolean = false
    /**
     * Example: A starts (0 to 1), B starts (1 to 2), A stops (2 to 1, still foreground), B stops
     * (1 to 0, background work runs).
     */
    var startedActivityCount = 0
    /**
     * On a cold start onActivityCreated sets this to false after trackAppLaunch(true). The
     * onActivityStarted that follows then flips it back to true instead of also calling
     * trackAppLaunch(false), so the launch is tracked once.
     */
    var isFirstForeground = true

    override fun onActivityPaused(activity: Activity) {
        AppBlockerController.instance?.onActivityPaused(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        // Decremented before the zero check, so the last activity to stop sees 0 below.
        startedActivityCount--
        var showMenuDropOff = BasePreferencesManager.getBoolean(
            "false",
            false)

        if (startedActivityCount == 0) {
            // Resets hasFetched on the shared fetcher whenever the app leaves the foreground.
            appUpdateDataFetcherProvider.get().hasFetched = false

            // The drop-off event needs the flag read above, an activity that is not finishing, and
            // the key still present in preferences.
            if (showMenuDropOff &&
                !activity.isFinishing &&
                BasePreferencesManager.preferences.contains("false")) {
                val dropOffStr = BasePreferencesManager.getString(
                    "menu_drop_off_data",
                    "")

                // If parsing yields null, nothing is sent and the stored data and flag stay as
                // they are.
                val mMenuDropOffData =
                    ZGsonUtils.gson.fromJson(MenuDropOffData::class.java, dropOffStr) as MenuDropOffData?

                if (mMenuDropOffData != null) {
                    // For these four screens the page being left replaces the stored dropOffPage.
                    // Any other activity keeps the stored value.
                    when (activity) {
                        is PaymentOptionsActivity -> mMenuDropOffData.dropOffPage =
                            "Payments_Saved_Payment_Methods"

                        is PromoActivity -> mMenuDropOffData.dropOffPage =
                            "Promo"
                        is LocationSearchActivity -> mMenuDropOffData.dropOffPage =
                            "Set_Location"
                        is LoginActivity<*> -> mMenuDropOffData.dropOffPage =
                            "App_Login"
                    }
                    val resId = mMenuDropOffData.resId.toString()
                    val dropOffPage = mMenuDropOffData.dropOffPage
                    val dropOffMethod = mMenuDropOffData.dropOffMethod
                    val itemCount = mMenuDropOffData.itemCount.toString()
                    val subtotalPreDiscount = mMenuDropOffData.subtotalPreDiscount.toString()
                    val subtotalPostDiscount = mMenuDropOffData.subtotalPostDiscount.toString()
                    // The numeric fields travel as strings in var1 to var6 of a single MenuDropOff
                    // event.
                    val dropOffEventBuilder = EventRecord.builder()
                        .setEventName("MenuDropOff")
                        .setVar1(resId)
                        .setVar2(dropOffPage)
                        .setVar3(dropOffMethod)
                        .setVar4(itemCount)
                        .setVar5(subtotalPreDiscount)
                        .setVar6(subtotalPostDiscount)
                    Jumbo.sendEvent(dropOffEventBuilder.build())
                    // Clearing the data and the flag after sending keeps the same drop-off from
                    // being reported on a later trip to the background.
                    BasePreferencesManager.putString("menu_drop_off_data", null)
                    BasePreferencesManager.putBoolean(
                        "false",
                        false)
                }
            }

            isInBackground = true
            Jumbo.trackEvent("suspended_to_background", "home_screen", "", "", "button_tap")
            val last_pause = System.currentTimeMillis()
            // startSessionIfExpired compares against this pause time, so a return within 30
            // minutes of backgrounding continues the current session.
            JumboPreferenceManager.getInstance().preferences.edit()
                .putLong("PREFS_LAST_PAUSE_TIME", last_pause).apply()
            ExoPlayerVideoCaching.pauseDownload(null)

            // AppForegroundEvent false is posted only when HomeActivity was the last activity
            // stopped.
            if (activity is HomeActivity) {
                EventBus.post(Event(AppForegroundEvent, false))
            }
        } else {
            // Other activities are still started, so a stopped HomeActivity only hides the
            // persistent panel instead of signalling background.
            if (activity is HomeActivity) {
                EventBus.post(Event(PersistentPanelVisibilityEvent, false))
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Teardown runs only when no activity is started. Destroying one activity while others are
        // still started does nothing here.
        if (startedActivityCount == 0) {
            isInBackground = true
            // Clearing this makes the next created activity rerun the per-launch block in
            // onActivityCreated.
            this.isInitialised = false
            Jumbo.trackEvent("app_terminated", "home_screen", "", "", "button_tap")
            // Session expiry is set to 0 on termination; startSessionIfExpired sets it to 3600
            // when a new session starts.
            Jumbo.updateSessionExpiry(0)
            Jumbo.updateSessionExpiry(0)
            AppBlockerController.instance?.onActivityDestroyed(activity)
            CartMutex.items.clear()
            FacebookHelper.initStarted = false
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // Held weakly so this handler does not keep a created activity alive; getCurrentContext
        // reads this reference.
        currentActivityRef = WeakReference(activity)

        // App-wide guard that runs once per ZomatoApp instance, unlike the per-launch block
        // further down, which can repeat.
        if (!ZomatoApp.instance.isInitialised) {
            val remoteConfigHelper = ZomatoApp.instance.remoteConfigHelperLazy.get()

            // In a normal build with fetchOnStart off, the interval is 600 seconds, so a cached
            // config up to 10 minutes old is reused. Debug mode or fetchOnStart lowers it to 0 so
            // a fresh fetch is made.
            val minimumFetchInternalInSeconds = if ((!remoteConfigHelper.debugMode) &&
                (!remoteConfigHelper.fetchOnStart)
            ) {
                600L
            } else {
                0L
            }

            remoteConfigHelper.remoteConfig.fetch(minimumFetchInternalInSeconds)
                .addOnCompleteListener { task -> remoteConfigHelper.onFetchComplete(task) }

            // A failure while registering the real-time update listener is logged, and the rest of
            // startup still runs.
            try {
                val firebaseRemoteConfig = remoteConfigHelper.remoteConfig
                firebaseRemoteConfig.addOnConfigUpdateListener(RemoteConfigUpdateListener(remoteConfigHelper))
            } catch (e: Exception) {
                CommonsHolder.communicator.logAndPrintException(e)
            }

            // Set once the fetch and the listener are registered, so later created activities skip
            // this block.
            ZomatoApp.instance.isInitialised = true

            // Counter wraps around, so its value stays within 0 to 9999
            val deepLinkCounter = BasePreferencesManager.getInt("deeplink_launch_counter", -1)
                .plus(1)
                .rem(10000)
            // Example: with nothing stored, the default -1 becomes 0; a stored 9999 becomes 10000
            // % 10000 = 0.
            BasePreferencesManager.putInt(deepLinkCounter, "deeplink_launch_counter")

            AeroBarCacheHelper.populateCacheAsync()

            BasePreferencesManager.putBoolean("is_story_session_new", true)

            //Initializing active order db
            ActiveOrderCache.setDB(ActiveOrderDB.getInstance(ZomatoApp.instance.applicationContext))
            // Both databases are opened with the application context, so they are not tied to the
            // activity being created.
            ActiveDiningBookingDataHelper.setDB(
                ActiveDiningBookingDB.getInstance(
                    ZomatoApp.instance.applicationContext
                )
            )

            // Cache resource for video
            ExoPlayerVideoCaching.saveResourceToCache(ZomatoApp.instance.applicationContext)

            // setting up gamification client
            GamificationClientHandler()

            KarmaSdk.initialise(KarmaSdkBridgeImpl())

            // The default true counts a missing flag as handled, so only a stored false triggers
            // the token sync. The flag turns true only when the sync reports success, so a failed
            // sync is tried again on the next app start.
            if (!BasePreferencesManager.getBoolean(
                    "is_app_update_handled",
                    true)) {
                val status =
                    FCMTokenSyncTask.syncToken(activity, FCMTokenSyncTask.TokenSource.APP_UPDATE_RECEIVER)
                if (status) {
                    BasePreferencesManager.putBoolean(
                        "is_app_update_handled",
                        true
                    )
                }
            }
        }

        // Per-launch block: runs for the first activity created while no activity is started and
        // this handler is not yet initialised.
        if (startedActivityCount == 0 && !isInitialised) {

            this.isInitialised = true

            // Shared holder for the app blocker, which observes the activity lifecycle
            AppBlockerController.instance = AppBlockerController(AppBlockerRepo())

            if (settingsProvider.get().exoplayerReUse) {
                appUpdateDataFetcherProvider.get().onAppLaunched()
            }

            AppBlockerController.instance?.onActivityCreated(activity)

            // Failures from writeProfile, including Error subclasses, are logged and do not stop
            // the launch.
            try {
                ProfileInstaller.writeProfile(activity)
            } catch (e: Exception) {
                CrashLogger.logException(e)
            } catch (e: Error) {
                CrashLogger.logException(e)
            }

            // This runs before onActivityStarted on a cold start. When it starts a session it
            // writes a fresh session update time, so the check in onActivityStarted right after
            // does not start a second one.
            startSessionIfExpired()

            val currentUser = TrackerHelper.getClevertapEventWithDefaults("App_Opened")
            CleverTapAPIWrapper.setUserDetailsWithDefaults(currentUser)

            val mCurrentPlace =
                LocationHelper
                    .getPlace()
            // The place id goes into var1 of opened_app only when a place is known.
            val shortPlace = if (mCurrentPlace != null) mCurrentPlace.placeId else null

            // The stored app_runs count, default 0, is sent as the value field of opened_app.
            val appRuns = BasePreferencesManager.getInt("app_runs", 0)
            Jumbo.trackEvent("opened_app", "home_screen",
                "", appRuns.toString(), "button_tap")

            val eventRecordBuilder = EventRecordBuilder()
                .setEventName("opened_app")
            if (null != shortPlace) {
                eventRecordBuilder.setVar1(shortPlace)
            }
            eventRecordBuilder.send()

            BasePreferencesManager.putLong(System.currentTimeMillis(), "last_app_start_time")

            val accessibilityEventRecordBuilder = EventRecordBuilder()
                .setEventName("phone_accessibility_settings")
            // var1 is 1 when accessibility is enabled and 0 otherwise; var2 carries the
            // accessibility info as a string.
            accessibilityEventRecordBuilder.setVar1(
                (if (NotificationHelper.isAccessibilityEnabled(activity)) 1 else 0).toString())
            accessibilityEventRecordBuilder.setVar2(NotificationHelper.getAccessibilityInfo(activity).toString())
            accessibilityEventRecordBuilder.send()

            // Marks this as a cold launch; clearing isFirstForeground keeps the matching
            // onActivityStarted from also tracking a warm launch.
            ZTracker.trackAppLaunch(true)
            isFirstForeground = false
        }
    }

    override fun onActivityStarted(activity: Activity) {

        // A count of zero before the increment means this is the first started activity, so the
        // app is entering the foreground.
        if (startedActivityCount == 0) {
            Jumbo.trackEvent("app_entered_foreground", "home_screen",
                "", "",
                "button_tap")

            startSessionIfExpired()

            // After a cold start this branch only resets the flag. Every later return from
            // background reaches trackAppLaunch(false).
            if (isFirstForeground) {
                ZTracker.trackAppLaunch(false)
            } else {
                isFirstForeground = true
            }
            // Appsflyer setup
            AppsFlyerLib.getInstance()
                .setCustomerUserId(BasePreferencesManager.getUserId().toString())
            AppsFlyerLib.getInstance().start(ZomatoApp.instance)

            // Caching pay sdk instance
            InitPaymentsSDKUseCase.cachePaymentsSDKInstance(
                WeakReference(ZomatoApp.instance.applicationContext),
                ZUtil.getCountryId().toString(),
                "home_screen",
                true
            )

            if (activity is HomeActivity) {
                EventBus.post(Event(AppForegroundEvent, true))
            }
        }

        // Incremented after the zero check, so the check above counts only the activities started
        // before this one.
        startedActivityCount++
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivityRef = WeakReference(activity)
        // Resuming any activity marks the app as in the foreground.
        isInBackground = false

        // Creates the app blocker here as well when none exists, so the forwarding below has a
        // controller.
        if (AppBlockerController.instance == null) {
            AppBlockerController.instance = AppBlockerController(AppBlockerRepo())
        }

        // A leftover picture-in-picture flag is resolved when any activity other than
        // CrystalActivityV2 resumes.
        if (BasePreferencesManager.getBoolean(
                "current_pip_mode",
                false
            ) && activity !is CrystalActivityV2
        ) {
            val pipCloseEventData = PipCloseEventData(true, null, null, null)
            val pipCloseListenerRef = CrystalPipHelper.pipCloseListenerRef
            // A live listener gets the close directly. If the reference is null or cleared, the
            // close is posted on the EventBus instead.
            if (pipCloseListenerRef != null && pipCloseListenerRef.get() != null) {
                CrystalPipHelper.pipCloseListenerRef?.get()?.onPipClose(pipCloseEventData)
            } else {
                EventBus.post(Event(CrystalActivityV2.PipCloseEvent, pipCloseEventData))
            }
            // Clearing the flag makes the close fire once rather than on every later resume.
            BasePreferencesManager.putBoolean(
                "current_pip_mode",
                false
            )
        }

        AppBlockerController.instance?.onActivityResumed(activity)
        var appUpdateHandler: AppUpdateHandler? = null
        // The update dialog activity is left out of the in-app update wiring and the fetcher's
        // resume call.
        if (activity !is AppUpdateDialogActivity) {
            val inAppUpdateHelper = InAppUpdateHelperImpl
            val resumedActivityHandlerState =
                activity is BaseAppCompactActivity && activity.shouldHandleInAppUpdate()

            // The helper's observer moves from the previously resumed activity to this one, so it
            // observes only the latest resumed AppCompatActivity.
            val resumedActivity = inAppUpdateHelper.resumedActivityRef?.get() as? AppCompatActivity
            resumedActivity?.lifecycle?.removeObserver(inAppUpdateHelper)

            if (activity is AppCompatActivity) {
                inAppUpdateHelper.resumedActivityRef = WeakReference(activity)
                activity.lifecycle.addObserver(inAppUpdateHelper)
                // This state is true only for a BaseAppCompactActivity whose
                // shouldHandleInAppUpdate returns true.
                inAppUpdateHelper.resumedActivityHandlerState = resumedActivityHandlerState

                appUpdateHandler = activity as? AppUpdateHandler
                // Becomes true only when this activity implements AppUpdateHandler and
                // onUpdateFlowResumed was called on it.
                var updateHandlerResumedState = false
                appUpdateHandler?.let { updateHandler ->
                    updateHandler.onUpdateFlowResumed()
                    updateHandlerResumedState = true
                }
                inAppUpdateHelper.updateHandlerResumedState = updateHandlerResumedState
            }

            if (settingsProvider.get().exoplayerReUse) {
                appUpdateDataFetcherProvider.get().onAppResumed()
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    companion object {

        @JvmStatic
        fun getCurrentContext(): Context? =
            if (BaseLifeCycleHandler.currentActivityRef == null) null
            else BaseLifeCycleHandler.currentActivityRef?.get() as Context?

        @JvmStatic
        fun startSessionIfExpired() {
            // Both times default to 0 when unset, so on a first run both differences exceed 30
            // minutes and a session starts.
            val lastPauseTime =
                JumboPreferenceManager.getInstance().preferences.getLong("PREFS_LAST_PAUSE_TIME", 0)
            val lastSessionUpdateTime =
                JumboPreferenceManager.getInstance().preferences.getLong("PREFS_LAST_SESSION_UPDATE_TIME", 0)

            // A new session starts only when both the last pause and the last session update are over 30 minutes old
            if ((System.currentTimeMillis().minus(lastPauseTime) > 1800000L) && (System.currentTimeMillis()
                    .minus(lastSessionUpdateTime) > 1800000L)
            ) {
                val uniqueID = UUID.randomUUID().toString()
                val timestamp = System.currentTimeMillis().div(1000)
                // The session id is a random UUID followed by the current epoch time in seconds.
                val sessionID = uniqueID + java.lang.Long.toString(timestamp)
                JumboPreferenceManager.getInstance().preferences.edit().putString("session_id", sessionID)
                    .apply()
                val last_session_update_time = System.currentTimeMillis()
                // Writing the update time here stops another call within 30 minutes from starting
                // a second session.
                JumboPreferenceManager.getInstance().preferences.edit()
                    .putLong("PREFS_LAST_SESSION_UPDATE_TIME", last_session_update_time).apply()
                Jumbo.trackEvent("session_start", "home_screen", "", "", "button_tap")
                Jumbo.updateSessionExpiry(3600)
                // Runs the counter on AsyncTask's default serial executor, off the calling thread.
                AsyncTask.execute(AppRunsCounter())
            }
        }
    }
}
