/*
 * Runs the app-start check for the foreground activity and decides, from the fetched response,
 * whether to renew the session token, log the user out or show a blocking dialog. On activity
 * start, fetchAppStart enqueues one app-start request; AppStartCallback then fills the shared
 * AppBlockerRepo with hasFetched, appStartResponse and a cleared appStartCall. On activity resume,
 * activityRef is set and showBlockerIfNeeded reads that repo state, so the dialog appears on a
 * resume after the response has arrived. Destroy callbacks unregister the controller, detach the
 * repo listener and disconnect the MQTT client.
 */
package com.application.zomato.appblocker

import android.app.Activity
import com.application.zomato.app.AppInitializer
import com.application.zomato.app.ZomatoApp
import com.application.zomato.login.RenewTokenHelper
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.commonskit.communicator
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AuthMetrics
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.android.zcommons.baseinterface.GuestLoginCallback
import com.zomato.android.zcommons.baseinterface.LoginStateManager
import com.zomato.commons.common.CommonLib
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.lifecycle.ActivityLifecycleListener
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.commons.network.utils.TokenStateUtils
import com.zomato.crystal.util.mqtt.MqttClientProvider
import com.zomato.ui.android.mvvm.repository.Repository
import java.lang.ref.WeakReference

/**
 * Acts both as an activity lifecycle listener and as a guest-login callback, and registers itself
 * with LoginStateManager when it is constructed.
 */
class AppBlockerController(val repo: AppBlockerRepo) :
    ActivityLifecycleListener,
    GuestLoginCallback {

    /**
     * Created lazily in fetchAppStart as a BrandReferralDeepLinkHelper and handed to the repo, so
     * that AppStartCallback can report loading, data and errors through it.
     */
    var listener: Repository.Listener? = null

    /**
     * Event name shared by every record that logTokenState sends.
     */
    val renewTokenFlowEvent = "renew_token_flow_triggered"
    /**
     * Held weakly so the controller does not keep an activity alive; set on resume and cleared on
     * pause, so the dialog and the logout redirect act only on the activity in the foreground.
     */
    var activityRef: WeakReference<Activity>? = null
    /**
     * Last dialog shown; it is kept so a resume of the same activity can show it again instead of
     * building a new one.
     */
    var blocker: AppBlockerDialog? = null

    init {
        // Register as guest login callback only once
        val loginStateManager = LoginStateManager.getInstance()
        // Guards against adding this instance to the callback list a second time.
        if (!loginStateManager.guestLoginCallbacks.contains(this)) {
            loginStateManager.guestLoginCallbacks.add(this)
        }
        LoginStateManager.getInstance().addListener(this)
    }

    override fun onActivityPaused(activity: Activity) {
        // Clearing the reference makes activityRef?.get() return null until the next resume, so
        // showBlockerIfNeeded and redirectAwayFromActivity do nothing while the activity is
        // paused.
        blocker?.dismiss()
        activityRef?.clear()
    }

    /**
     * The token check comes before the blocker, and every branch for an invalid token returns
     * early. Example: the token is invalid, OAuth is on, a token is stored and force renew is off,
     * so renewToken runs and no dialog is shown.
     */
    fun showBlockerIfNeeded() {
        val appStartResponse = repo.appStartResponse
        val hasForceRenewToken =
            ZomatoApp.instance.appConfig.forceRenewTokenEnabled
        val appStartFetched = repo.hasFetched
        // Runs the token check only after a completed fetch with a non-null body; otherwise
        // control falls through to the blocker check, which also needs a response.
        if (appStartFetched &&
            appStartResponse != null
        ) {
            val oAuthEnabled = BasePreferencesManager.getBoolean("oauth_enabled", false)
            val zomatoAccessToken = BasePreferencesManager.getString("zomato_access_token", "")
            val accessTokenValid = appStartResponse.isAccessTokenValid

            if (!accessTokenValid) { // access token not valid
                // The user counts as logged in when the OAuth flag is set and a non-empty access
                // token is stored.
                if ((oAuthEnabled && zomatoAccessToken.isNotEmpty())) { // user logged in case
                    logTokenState("before renew token attempt")

                    if (!hasForceRenewToken) { // force renew token feature not switched
                        CommonLib.getInstance().renewToken()
                        logTokenState("after renew token")
                        return
                    } else { // force renew token feature on
                        // A uid of 0, the default when none is stored, is treated as no user and
                        // leads to logout.
                        val uid = BasePreferencesManager.getInt("uid", 0)
                        if (hasForceRenewToken && uid != 0) {
                            RenewTokenHelper.renewToken(AuthMetrics.RenewTokenFlowType.TYPE_UNSPECIFIED)
                            logTokenState("after force renew token")
                            return
                        } else { // uid not present
                            redirectAwayFromActivity()
                            logTokenState("after user logged out")
                            return
                        }
                    }
                } else {
                    // With an invalid token and no logged-in user, the user is sent through
                    // logout.
                    redirectAwayFromActivity()
                    logTokenState("after user logged out")
                    return
                }
            }
        }

        // A dialog is shown only when the activity is still alive and the response carries a
        // blocker payload.
        if (activityRef?.get() != null && repo.appStartResponse?.appBlockerApiResponse != null) {
            val blockerResponse = repo.appStartResponse?.appBlockerApiResponse
            // A null isCloseable counts as not closeable.
            val isCloseable = blockerResponse?.isCloseable == true
            val ctaData = blockerResponse?.url

            val oldBlocker = blocker

            // Reuses the old dialog only if it is an AppBlockerDialogManager bound to the very
            // same activity instance. Resuming the same activity after a pause reuses it; a
            // different activity gets a new manager.
            val shouldReuseOldBlocker =
                oldBlocker is AppBlockerDialogManager &&
                        activityRef != null &&
                        oldBlocker.activityRef != null &&
                        activityRef?.get() != null &&
                        oldBlocker.activityRef?.get() != null &&
                        activityRef?.get() == oldBlocker.activityRef?.get()

            val blockerManager: AppBlockerDialog =
                if (shouldReuseOldBlocker) {
                    // Reuse existing blocker
                    oldBlocker!!
                } else {
                    AppBlockerDialogManager(isCloseable, activityRef, ctaData).also {
                        blocker = it
                    }
                }
            blocker=blockerManager
            // Called on every resume that qualifies, including for a reused dialog.
            blocker?.show()
        }
    }

    /**
     * Sends one analytics event describing the current token state, tagged with the given message
     * in field 7. Any throwable is caught and logged, so logging never interrupts the renew or
     * logout flow.
     */
    fun logTokenState(logMessage: String) {
        try {
            val eventRecordBuilderForApps = EventRecord.EventRecordBuilder()
            eventRecordBuilderForApps.eventName = renewTokenFlowEvent
            eventRecordBuilderForApps.var1 =
                BasePreferencesManager.getBoolean("oauth_enabled", false).toString()
            eventRecordBuilderForApps.var2 = TokenStateUtils.getTokenState().toString()
            eventRecordBuilderForApps.var3 =
                ZomatoApp.instance.appConfig.forceRenewTokenEnabled.toString()
            // Fields 4 to 6 record only whether each stored token is non-empty, not the token
            // values themselves.
            eventRecordBuilderForApps.var4 =
                (!BasePreferencesManager.getString("zomato_access_token", "").isNullOrEmpty()).toString()
            eventRecordBuilderForApps.var5 =
                (!BasePreferencesManager.getString("access_token", "").isNullOrEmpty()).toString()
            eventRecordBuilderForApps.var6 =
                (BasePreferencesManager.getString("zomato_refresh_token", "").isNotEmpty()).toString()
            eventRecordBuilderForApps.setVar(7, logMessage)
            Jumbo.sendEvent(eventRecordBuilderForApps.build())
        } catch (t: Throwable) {
            ExceptionLogger.logException(t)
        }
    }

    fun redirectAwayFromActivity() {
        // Does nothing once the activity reference has been cleared by a pause or lost to garbage
        // collection.
        val activity = activityRef?.get()
        if (activity != null) {
            communicator.handleLogout(activity)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Runs on every destroyed-activity callback the controller receives. Detaching the
        // listeners here stops a late AppStartCallback from reporting to a dead screen.
        LoginStateManager.getInstance().guestLoginCallbacks.remove(this)
        LoginStateManager.getInstance().removeListener(this)
        repo.listener = null
        listener=null
        repo.isDestroyed = true
        // Uses the provider's lock so the disconnect and the nulling of the client happen as one
        // step.
        synchronized(MqttClientProvider.lock) {
            MqttClientProvider.client?.disconnect("CRYSTAL")
            MqttClientProvider.client = null
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Must be set before showBlockerIfNeeded, which reads activityRef.
        activityRef = WeakReference(activity)
        showBlockerIfNeeded()
    }

    override fun onActivityCreated(activity: Activity) {}

    override fun onActivityStarted(activity: Activity) {
        // Safe to call on each start, because fetchAppStart returns early when a fetch has already
        // completed or a call is in flight.
        fetchAppStart()
    }

    override fun userHasLoggedIn() {
        // Resetting the flag lets fetchAppStart send a new request for the logged-in user.
        repo.hasFetched = false
        fetchAppStart()
    }

    fun fetchAppStart() {
        // Without a network connection, nothing is sent and hasFetched stays false, so a later
        // start tries again.
        if (!NetworkUtils.isNetworkAvailable(CommonLib.getInstance().context)) {
            return
        }
        if (repo.hasFetched) {
            return
        }

        // An enqueued call reports isExecuted, so a request that is still in flight blocks a
        // second one; only a call that was created but never executed reaches the cancel below.
        repo.appStartCall?.let { call ->
            if (call.isExecuted) {
                return
            }
        }

        if (listener == null) {
            listener = BrandReferralDeepLinkHelper(this)
        }

        repo.listener = listener
        listener?.onLoading()
        if (repo.appStartCall != null && repo.appStartCall?.isCanceled == false) {
            repo.appStartCall?.cancel()
        }
        val appStartApi = CommonsKitHelper.createService(AppStartApi::class.java)
        val requestParam = NetworkUtils.getVersionMap()
        repo.appStartCall = appStartApi.fetchAppStart(requestParam)
        // The callback writes its results into the same repo that showBlockerIfNeeded reads.
        repo.appStartCall?.enqueue(AppStartCallback(repo))
    }

    companion object {
        /**
         * The controller of the running app; set on the first activity and cleared on logout or
         * when the blocker is closed.
         */
        @JvmStatic
        var instance: AppBlockerController? = null
    }
}
