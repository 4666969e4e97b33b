/*
 * Acts as the launch activity: it applies the stored language, reads coordinates from a geo: URI,
 * schedules background work, starts a Branch session and sends the login config request, then
 * routes to home, guest login or login. geoLocation is written in onCreate and read by routeToHome
 * and routeToLogin, which attach it to the next screen. The splashCompleted and loginNavigated
 * flags stop routing from running twice. Branch results are handled off the main thread by
 * BranchDeepLinkTask, which stores any deferred link and broadcasts it locally. The deferred deep
 * link preference listener is registered in onStart and unregistered in onStop, so it only
 * receives changes while the activity is visible.
 */
package com.application.zomato.activities

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.location.Location
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import com.application.zomato.R
import com.application.zomato.app.CommonLib
import com.application.zomato.app.ZomatoApp
import com.application.zomato.helpers.PreferencesManager
import com.application.zomato.login.AllowedLoginsCallback
import com.application.zomato.login.LoginFlowState
import com.application.zomato.login.ZomatoActivity
import com.application.zomato.main.LogoutHelper
import com.application.zomato.notification.NotificationWorker
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.utils.LanguageTracker
import com.application.zomato.utils.LanguageUtils
import com.application.zomato.utils.PreferenceOverrides
import com.library.zomato.commonskit.workers.PeriodicSyncWorker
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.location.LocationManager2
import com.library.zomato.ordering.menucart.interstitial.ImpressionLimiter
import com.library.zomato.ordering.utils.ZTracker
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.locationkit.fetcher.communicators.LocationFetchListener
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.commons.ZLatLng
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.NetworkConfig
import com.zomato.commons.perftrack.TraceManager
import com.zomato.loginkit.common.NetworkUtils
import com.zomato.notifications.NotificationSdk
import com.zomato.notifications.workers.fcmtokensync.FCMTokenSyncTask
import io.branch.referral.Branch
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

class Splash : AppCompatActivity(), LocationFetchListener {
    var startTimeMillis: Long = 0
    /**
     * Set by routeToLogin on its first call, so any later call returns without starting the login
     * screen again.
     */
    @JvmField var loginNavigated = false
    @JvmField var splashCompleted = false
    var timeoutHandler: Handler? = null
    var pendingRunnable: Runnable? = null
    /**
     * Filled only when the activity is opened with a geo: URI that yields at least two numbers.
     */
    var geoLocation: ZLatLng? = null
    lateinit var deferredDeepLinkPrefs: SharedPreferences
    var prefsChangeListener: DeepLinkPreferenceListener? = null

    /**
     * The Branch result is handed to BranchDeepLinkTask on the thread pool, so the JSON handling
     * and event sending run off the main thread.
     */
    var branchCallback: Branch.BranchReferralInitListener = object : Branch.BranchReferralInitListener {
        override fun onInitFinished(jsonObject: JSONObject?, error: io.branch.referral.BranchError?) {
            BranchDeepLinkTask(jsonObject, error).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }
    }

    /**
     * Logs the failure with this activity's class name and the error text, then detaches the
     * listener so no further location callbacks arrive.
     */
    override fun onLocationFetchFailed(error: String) {
        val builder = EventRecord.builder()
        builder.eventName = "LocationFetchFailed"
        builder.var1 = localClassName
        builder.var2 = error
        Jumbo.trackEvent(builder.build())
        LocationHelper.getInstance().removeLocationListener(this)
    }

    /**
     * Records the coordinates as strings in a tracking event and keeps the fix in
     * LocationManager2.lastKnownLocation for later use.
     */
    override fun onLocationFetched(location: Location) {
        val latitude = location.latitude.toString()
        val longitude = location.longitude.toString()

        val builder = EventRecord.EventRecordBuilder()
        builder.eventName = "SplashLocationSetEvent"
        builder.var1 = latitude
        builder.var2 = longitude
        Jumbo.trackEvent(builder.build())
        LocationManager2.lastKnownLocation = location
        LocationHelper.getInstance().removeLocationListener(this)
    }

    /**
     * Picks a language from the first application locale, then from the saved "selected_language",
     * then from the device default. Below API 33 that language becomes the process default Locale
     * and is applied to a new configuration context. From API 33 onward newBase is used unchanged.
     * Any exception falls back to newBase, so attaching the context never fails here.
     */
    override fun attachBaseContext(newBase: Context) {
        val languageTag = try {
            val appLanguages = androidx.appcompat.app.AppCompatDelegate.getApplicationLocales().get(0)
            appLanguages?.language
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
            null
        }

        val updatedContext = try {
            val language = languageTag ?: BasePreferencesManager.getString("selected_language", Locale.getDefault().language)
            if (Build.VERSION.SDK_INT < 33) {
                val locale = Locale(language)
                Locale.setDefault(locale)
                val configuration = newBase.resources.configuration
                configuration.setLocale(Locale.getDefault())
                newBase.resources.updateConfiguration(configuration, newBase.resources.displayMetrics)
                newBase.createConfigurationContext(configuration)
            } else {
                newBase
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
            newBase
        }
        super.attachBaseContext(updatedContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceManager.startTrace2("app_warm_start")
        TraceManager.startTrace2("splash_oncreate")
        // The theme must be set before super.onCreate for it to apply to this activity's window.
        setTheme(R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        val uri = intent?.data
        if (uri != null && "geo" == uri.scheme) {
            // Pull the coordinates out of the geo: URI
            uri.schemeSpecificPart?.let { raw ->
                val numeric = raw.replace("[^0-9.]+".toRegex(), " ").trim().split(" ")
                val coords = arrayListOf<Double>()
                numeric.forEach { token ->
                    try {
                        coords.add(token.toDouble())
                    } catch (ex: Exception) {
                        ExceptionLogger.logException(ex)
                    }
                }
                if (coords.size >= 2) {
                    geoLocation = ZLatLng(coords[0], coords[1])
                    val latLngText = "${geoLocation!!.latitude},${geoLocation!!.longitude}"
                    val builder = ZTracker.createBaseEvent().apply {
                        eventName = "LocationOpenWithZomatoSuccess"
                        var4 = LocationSessionHandler.getSessionId()
                        var5 = latLngText
                    }
                    Jumbo.trackEvent(builder.build())
                } else {
                    val builder = ZTracker.createBaseEvent().apply {
                        eventName = "LocationOpenWithZomatoFailed"
                        var4 = LocationSessionHandler.getSessionId()
                        var5 = raw
                    }
                    Jumbo.trackEvent(builder.build())
                }
            }
        }
        PreferenceOverrides.overridableKeys
        val requiresAirportApply = "17.9.8".contains("_", false) && BasePreferencesManager.getBoolean("apply_airport_configs", false)
        if (requiresAirportApply) {
            LogoutHelper.logout(WeakReference(this), DelayedTask(this, 0))
        } else {
            // Enqueues a daily sync (86400 seconds) that runs only with a network connection and
            // retries with exponential backoff. The sync is enqueued as a unique work chain under
            // PeriodicSyncWorker.TAG.
            val constraintsBuilder = Constraints.Builder()
            constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED)
            val constraints = constraintsBuilder.build()
            val periodicSyncRequest = PeriodicWorkRequest.Builder(PeriodicSyncWorker::class.java, 86400L, TimeUnit.SECONDS)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, androidx.work.WorkRequest.DEFAULT_BACKOFF_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .build()
            val manager = androidx.work.impl.WorkManagerImpl.getInstance()
                ?: throw IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.")
            val policy = if (ExistingPeriodicWorkPolicy.REPLACE == ExistingPeriodicWorkPolicy.KEEP) ExistingWorkPolicy.KEEP else ExistingWorkPolicy.REPLACE
            androidx.work.impl.WorkContinuationImpl(manager, PeriodicSyncWorker.TAG, policy, Collections.singletonList(periodicSyncRequest)).enqueue()

            val appContext = applicationContext
            NotificationWorker.scheduleNotificationWork(-1, appContext)

            val sdkInstance = NotificationSdk.initParams
            val configInstance = NotificationSdk.initParams?.config
            var refreshInterval: Int? = null
            if (sdkInstance != null && configInstance != null) {
                configInstance.getTokenRefreshInterval()
                refreshInterval = 86400000
            }
            // A stored timestamp of 0 means no token refresh has been recorded. For example, a
            // timestamp 90,000,000 ms old exceeds the 86,400,000 ms interval, so a token sync is
            // scheduled.
            val storedToken = BasePreferencesManager.getLong("GCM_TOKEN_REFRESH_TIMESTAMP", 0L)
            val fallbackInterval = refreshInterval ?: 86400000
            if (storedToken == 0L || System.currentTimeMillis() - storedToken > fallbackInterval) {
                FCMTokenSyncTask.scheduleTokenSync(NotificationSdk.context, "splash_start_service")
            }
            if (ZUtil.shouldInitSession()) {
                LoginFlowState.requestGuestLogin(LoginLogListener())
            }
            val branch = Branch.sessionBuilder(this)
            branch.withCallback(branchCallback)
            branch.withData(intent?.data)
            branch.init()
            // The splash_oncreate trace is stopped here, and the time is taken just before the
            // login config request is sent.
            TraceManager.stopTrace("splash_oncreate")
            startTimeMillis = System.currentTimeMillis()
            val companion = LoginFailureListener(this)
            // The login config call is asynchronous, and its result is delivered through
            // AllowedLoginsCallback wrapping a LoginFailureListener bound to this activity.
            LoginFlowState.api.getLoginConfigs(NetworkUtils.getVersionMap()).enqueue(AllowedLoginsCallback(companion))
            // Clears ImpressionLimiter's global count and per-resource impressions on each splash
            // start.
            ImpressionLimiter.globalCount = 0
            ImpressionLimiter.resIdImpressions.clear()
            // The location listener added here is removed in both fetch callbacks and again in
            // onDestroy.
            if (LocationHelper.shouldFetchLocation() && LocationHelper.isLocationFetchEnabled()) {
                LocationHelper.getInstance().setScreenName(localClassName)
                LocationHelper.getInstance().addLocationListener(this)
                LocationHelper.getInstance().fetchLocation(this, false)
            }
            // When resources or their configuration are missing, an empty string is sent in place
            // of the layout direction.
            if (resources != null && resources.configuration != null) {
                ZTracker.trackPhoneCurrentLanguage(
                    LanguageUtils.getDeviceLanguage(),
                    LanguageUtils.getKeyboardLocale(this),
                    resources.configuration.layoutDirection.toString(),
                    Locale.getDefault().toLanguageTag(),
                    null,
                    null,
                    null,
                    null
                )
            } else {
                ZTracker.trackPhoneCurrentLanguage(
                    LanguageUtils.getDeviceLanguage(),
                    LanguageUtils.getKeyboardLocale(this),
                    "",
                    Locale.getDefault().toLanguageTag(),
                    null,
                    null,
                    null,
                    null
                )
            }
        }

        // Mode 0 is Context.MODE_PRIVATE. The listener is created here but only registered in
        // onStart, which always runs after onCreate, so the lateinit field is set by then.
        deferredDeepLinkPrefs = getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0)
        prefsChangeListener = DeepLinkPreferenceListener(this)

        // Sends a one-time event with the current language on the first launch at API 33 or
        // higher. The preference flag set afterwards keeps the event from firing again.
        if (Build.VERSION.SDK_INT >= 33 && !BasePreferencesManager.getBoolean("TRANSITION_TO_API33", false)) {
            val builder = EventRecord.EventRecordBuilder()
            builder.eventName = "TRANSITION_TO_API33"
            var language: String? = try {
                androidx.appcompat.app.AppCompatDelegate.getApplicationLocales().get(0)?.language
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
                null
            }
            if (language == null) {
                language = BasePreferencesManager.getString("selected_language", Locale.getDefault().language)
            }
            builder.var1 = language
            Jumbo.trackEvent(builder.build())
            BasePreferencesManager.putBoolean("TRANSITION_TO_API33", true)
        }
        LanguageTracker.trackLanguage(true)
        // If splashCompleted is already set, routing is skipped so the next screen is never
        // started twice.
        if (splashCompleted) {
            return
        }
        splashCompleted = true
        routeToNextScreen("splash_oncreate_success")
    }

    /**
     * Cancels any runnable still pending on timeoutHandler and detaches the location listener, so
     * no callback reaches this activity after it is destroyed.
     */
    override fun onDestroy() {
        prefsChangeListener = null
        val handler = timeoutHandler
        if (handler != null) {
            pendingRunnable?.let { handler.removeCallbacks(it) }
        }
        LocationHelper.getInstance().removeLocationListener(this)
        super.onDestroy()
    }

    /**
     * setIntent updates the intent that later getIntent calls see. The Branch session is then
     * re-initialised for the new launch.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val branch = Branch.sessionBuilder(this)
        branch.withCallback(branchCallback)
        branch.reInit()
    }

    override fun onStart() {
        super.onStart()
        // This call runs alongside the Branch init in onCreate, so Branch init can happen more
        // than once for a single launch.
        deferredDeepLinkPrefs.registerOnSharedPreferenceChangeListener(prefsChangeListener)
        val branch = Branch.sessionBuilder(this)
        branch.withCallback(branchCallback)
        branch.withData(intent?.data)
        branch.init()
    }

    override fun onStop() {
        super.onStop()
        deferredDeepLinkPrefs.unregisterOnSharedPreferenceChangeListener(prefsChangeListener)
    }

    inner class BranchDeepLinkTask(
        var deepLinkData: JSONObject?,
        var branchError: io.branch.referral.BranchError?
    ) : AsyncTask<String, Void, String>() {

        /**
         * Returns a deep link URL only when there is no error, "deeplink_url" is present and the
         * "+match_guaranteed" key exists. Otherwise it returns null, and onPostExecute then does
         * nothing.
         */
        override fun doInBackground(vararg params: String): String? {
            val error = branchError
            val data = deepLinkData
            var string: String? = null
            if (error == null && data != null) {
                try {
                    val builder = EventRecord.builder()
                    builder.eventName = "branch_deeplink_received"
                    builder.var1 = if (data.has("jumbo_key_name")) data.getString("jumbo_key_name") else ""
                    builder.var2 = if (data.has("deeplink_url")) data.getString("deeplink_url") else ""
                    builder.var6 = data.toString()
                    builder.send()
                    if (data.has("deeplink_url")) {
                        val deepLinkUrl = data.getString("deeplink_url")
                        // getString throws JSONException when "~referring_link" is absent. That
                        // exception is caught below, which leaves the result null even though
                        // "deeplink_url" exists.
                        BasePreferencesManager.putString("DEEPLINK_TRACKING_URL_KEY", data.getString("~referring_link"))
                        if (data.has("+match_guaranteed")) {
                            val matchGuaranteed = data.getBoolean("+match_guaranteed")
                            // When the config requires a match and Branch did not guarantee one,
                            // links containing the u_wv path, in plain or URL-encoded form, are
                            // dropped and logged instead of being returned.
                            if (NetworkConfig.isDeepLinkMatchRequired && !matchGuaranteed &&
                                (deepLinkUrl.contains("foodapp.example/u_wv") || deepLinkUrl.contains("www.foodapp.example%2Fu_wv"))
                            ) {
                                val builder2 = EventRecord.builder()
                                builder2.eventName = "branch_deeplink_received"
                                builder2.var1 = "Rejected due to no match guaranteed"
                                builder2.var2 = data.toString()
                                builder2.send()
                            } else {
                                string = CommonLib.addMatchGuaranteedParam(deepLinkUrl, matchGuaranteed)
                            }
                        }
                    }
                } catch (e: JSONException) {
                    ExceptionLogger.logException(e)
                }
            } else if (error != null) {
                val builder3 = EventRecord.builder()
                builder3.eventName = "branch_deeplink_error"
                builder3.var1 = error.message
                builder3.var2 = error.errorCode.toString()
                builder3.send()
            }
            return string
        }

        /**
         * Runs on the main thread. A non-empty URL is saved under DEEPLINK_URL_KEY and sent as a
         * local broadcast with the action "deferred-deeplink-local-broadcast" and the URL as an
         * extra.
         */
        override fun onPostExecute(deeplinkUrl: String?) {
            val context: Context = this@Splash
            if (!TextUtils.isEmpty(deeplinkUrl) && context.applicationContext != null) {
                BasePreferencesManager.putString("DEEPLINK_URL_KEY", deeplinkUrl)
                val intent = Intent("deferred-deeplink-local-broadcast")
                intent.putExtra("deeplink_url", deeplinkUrl)
                LocalBroadcastManager.getInstance(context.applicationContext).sendBroadcast(intent)
            }
        }
    }

    /**
     * Order of checks: a non-zero user id goes straight to home. Otherwise the "skip_login"
     * preference starts a guest login with a LoginSuccessListener. Otherwise the login screen is
     * opened.
     */
    fun routeToNextScreen(source: String) {
        if (PreferencesManager.getUserId() != 0) {
            routeToHome(source)
        } else if (BasePreferencesManager.getBoolean("skip_login", false)) {
            LoginFlowState.requestGuestLogin(LoginSuccessListener(this))
        } else {
            routeToLogin(source)
        }
    }

    fun routeToHome(source: String) {
        val builder = EventRecord.EventRecordBuilder()
        builder.eventName = "SplashNavigationEvent"
        builder.var1 = source
        builder.var2 = "home"
        Jumbo.trackEvent(builder.build())
        // The ordering SDK is initialised before HomeActivity is started.
        ZomatoApp.instance.initOrderSdk()
        val intent = Intent(this, HomeActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity instead of stacking a new one
        // on top of it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val lng = geoLocation
        if (lng != null) {
            intent.putExtra("geo_intent_latitude_longitude", lng as android.os.Parcelable)
        }
        startActivity(intent)
        finish()
    }

    fun routeToLogin(source: String) {
        if (loginNavigated) {
            return
        }
        val builder = EventRecord.EventRecordBuilder()
        builder.eventName = "SplashNavigationEvent"
        builder.var1 = source
        builder.var2 = "login"
        Jumbo.trackEvent(builder.build())
        loginNavigated = true

        // Both start-up traces are stopped here, because opening the login screen ends the
        // measured start.
        TraceManager.stopTrace("app_warm_start")
        TraceManager.stopTrace("app_cold_start")

        // The "fromSplash" and "freshstart" extras mark this launch for ZomatoActivity. finish
        // then removes the splash screen from the back stack.
        val intent = ZomatoActivity.getStartIntent(this, "SplashScreen")
        intent.putExtra("fromSplash", true)
        intent.putExtra("freshstart", true)
        val lng = geoLocation
        if (lng != null) {
            intent.putExtra("geo_intent_latitude_longitude", lng as android.os.Parcelable)
        }
        startActivity(intent)
        finish()
    }
}
