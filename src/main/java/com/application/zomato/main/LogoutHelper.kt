/*
 * Ends the user's session on the device by clearing stored credentials, caches, databases and
 * third-party sessions, and optionally telling the server. logoutUser is the main entry point. It
 * clears local state at once, then either passes a Logout action to the OAuth helper or calls
 * requestLogoutApi. requestLogoutApi posts the token to the logout or logoutAll endpoint, and both
 * of its callbacks record an auth metric through trackLogoutEvent and go on to postLogout.
 * postLogout re-pushes the FCM token on an IO coroutine, then on Main invokes the listener and,
 * for multi-device logout, finishes the activity and calls clearSessionData, or shows the failure
 * message. clearCachedData is a remote-config-gated variant with no UI, which ends in
 * clearSessionData(null).
 */
package com.application.zomato.main

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.widget.Toast
import com.application.zomato.R
import com.application.zomato.app.ZomatoApp
import com.application.zomato.db.HomeDataDb
import com.application.zomato.db.ZLocationDB
import com.application.zomato.helpers.FacebookHelper
import com.application.zomato.helpers.PreferencesManager
import com.application.zomato.login.OauthLoginHelperHolder
import com.application.zomato.login.ZomatoActivity
import com.application.zomato.tabbed.home.InstantCartManagerImpl
import com.application.zomato.tabbed.home.QuickDeliveryInit
import com.application.zomato.user.usermanager.UserManager
import com.google.android.gms.tasks.Tasks
import com.application.zomato.appblocker.AppBlockerController
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.daldelia.quickdelivery.QuickDeliveryLibCommunicatorImpl
import com.library.zomato.chat.UnifiedChatHelper
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.commonskit.commons.CleverTapHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AuthMetrics
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.api.OrderApi
import com.library.zomato.ordering.api.RequestWrapper
import com.library.zomato.ordering.location.LocationManager2
import com.library.zomato.ordering.menucart.rv.viewholders.ActionRunnable
import com.library.zomato.ordering.nitro.cart.instruction.SpecialInstructionDB
import com.library.zomato.ordering.orderscheduling.OrderSchedulingConstants
import com.library.zomato.ordering.smartmenu.helpers.ModelCache
import com.library.zomato.ordering.utils.ContextualParamsHolder
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.android.zcommons.aerobar.database.ActiveOrderCache
import com.zomato.commons.concurrency.AppCoroutineScope
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.AuthMetricsLogger
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.models.CommonResponse
import com.zomato.commons.network.models.Response
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.commons.network.utils.NetworkAuthUtils
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.dining.zomatoPayV3.statusPage.database.ActiveDiningBookingDataHelper
import com.zomato.library.paymentskit.utils.PaymentTokenHelper
import com.zomato.loginkit.callbacks.LogoutCallback
import com.zomato.loginkit.oauth.LoginActionRequest
import com.zomato.notifications.workers.fcmtokensync.FCMTokenSyncTask
import com.zomato.ui.atomiclib.utils.ViewUtils2
import io.branch.referral.Branch
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.FormBody
import retrofit2.Call

class LogoutHelper {
    companion object {
        /**
         * Shared by the coroutines launched in clearCachedData and postLogout, so an uncaught
         * exception inside them is handed to ExceptionLogger.
         */
        private val crashLogHandler = CoroutineExceptionHandler { _, exception -> ExceptionLogger.logException(exception) }

        @JvmStatic
        fun logout(activityWeakReference: WeakReference<Context>, listener: (() -> Unit)?) {
            logoutUser(activityWeakReference, listener)
        }

        @JvmStatic
        fun clearSessionData(activity: Activity?) {
            try {
                // A uid of 0 is what postLogout later reads as "no user logged in".
                BasePreferencesManager.putInt(0, "uid")
                BasePreferencesManager.putString("thumbUrl", "")
                BasePreferencesManager.putString("access_token", "")
                BasePreferencesManager.putString("zomato_access_token", "")
                BasePreferencesManager.putString("zomato_refresh_token", "")
                BasePreferencesManager.putString("token_expires_at", "")
                BasePreferencesManager.putString("access_token_type", "")
                BasePreferencesManager.putLong(0L, "token_last_updated_at")
                BasePreferencesManager.putString("email", "")
                BasePreferencesManager.putString("phone_number", "")
                BasePreferencesManager.putString("access_uuid", "")

                CommonsKitHelper.setUuid("")
                BasePreferencesManager.remove("access_uuid")
                BasePreferencesManager.putString("vanity_url", "")
                BasePreferencesManager.putLong(0L, "last_speeddial_call")
                BasePreferencesManager.remove("vanity_url")
                BasePreferencesManager.remove("username")
                BasePreferencesManager.remove("zCreditBalance")
                BasePreferencesManager.remove("zCreditBalanceAmount")
                BasePreferencesManager.putBoolean("facebook_post_permission", false)
                BasePreferencesManager.putBoolean("post_to_facebook_flag", false)
                BasePreferencesManager.putBoolean("facebook_connect_flag", false)
                BasePreferencesManager.putBoolean("CURRENTLY_CHECKED_IN", false)
                BasePreferencesManager.remove("CURRENTLY_CHECKED_IN")
                BasePreferencesManager.remove("LAST_CHECKIN_TIMESTAMP")
                BasePreferencesManager.putBoolean("mezzo_exist", false)
                BasePreferencesManager.remove("mezzo_exist")
                BasePreferencesManager.remove("user_updated_entity_time")
                BasePreferencesManager.remove("user_updated_city_time")
                BasePreferencesManager.remove("CHECKIN_TIMESTAMP")
                BasePreferencesManager.remove("CHECKIN_RESNAME")
                BasePreferencesManager.remove("CHECKIN_RESID")
                BasePreferencesManager.remove("CHECKIN_RESIMAGE")
                BasePreferencesManager.remove("unique_hash_timestamp_column")
                BasePreferencesManager.remove("unique_hash_encrypted_value_column")
                BasePreferencesManager.remove("delivery_alias")
                BasePreferencesManager.putBoolean("gold_mode_status", false)
                BasePreferencesManager.remove("menu_filter_config")
                BasePreferencesManager.remove("o2_history_page_type")
                // This is the imported ordering RequestWrapper; the app's own RequestWrapper is
                // cleared separately by its full name further down.
                RequestWrapper.clear()

                // delete the smart menu disk cache
                ModelCache(activity, null, null).diskCache?.let {
                    it.delete()
                }

                // clear any pending notifications
                val nm = (if (activity != null) activity.getSystemService(Context.NOTIFICATION_SERVICE)
                    else ZomatoApp.getInstance().applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)) as NotificationManager

                // cancelAll removes every notification this app has posted, not only the
                // session-related ones.
                nm.cancelAll()
                com.application.zomato.app.RequestWrapper.clear()
                // Runs only when an activity was given, so clearCachedData, which passes null,
                // leaves recent locations and home data in place.
                activity?.applicationContext?.let {
                    ZLocationDB.getInstance(it).getZLocationDAO().clearRecentLocations()
                    HomeDataDb.getInstance(it).homeDataDao().reset()
                }

                BasePreferencesManager.putString("book_user_name", "")
                BasePreferencesManager.putString("book_user_phone", "")
                BasePreferencesManager.putBoolean("book_user_phone_verified", false)
                BasePreferencesManager.putString("book_user_email", "")

                // The sync is scheduled on both branches, using the activity when present and the
                // application context otherwise, so every call that gets this far without an
                // exception schedules it once.
                activity?.let {
                    FCMTokenSyncTask.scheduleTokenSync(it, FCMTokenSyncTask.TokenSource.LOGOUT_HELPER)
                } ?: kotlin.run {
                    val appContext = ZomatoApp.getInstance().applicationContext
                    FCMTokenSyncTask.scheduleTokenSync(appContext, FCMTokenSyncTask.TokenSource.LOGOUT_HELPER)
                }

                // The local aerobar data is cleared only when the stack exists and the list is
                // mutable at runtime; a read-only list is left as it is.
                AeroBarManager.instance.aeroBarStack?.let {
                    it.clear()
                    (AeroBarManager.instance.localAerobarData as? MutableList)?.clear()
                }

                InstantCartManagerImpl.clearInstantCart()
                ActiveOrderCache.database?.activeOrderDao()?.clearAllOrders()
                ActiveDiningBookingDataHelper.activeDiningBookingDB?.activeDiningBookingDao()?.deleteAll()
                // Always uses the application context, unlike the location and home databases
                // above, so it also runs on the null-activity path.
                SpecialInstructionDB.getInstance(ZomatoApp.getInstance().applicationContext).instructionDao().deleteAllInstructionsAsync()
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }

            // These are in-memory holders, kept in their own try so they reset even if disk or
            // database clearing above threw.
            try {
                OrderSchedulingConstants.sharedTag = null
                ContextualParamsHolder.initModel = null
                ContextualParamsHolder.contextualMap = null
                ContextualParamsHolder.cache.clear()
                // postValue may be called from any thread; observers receive the null on the main
                // thread afterwards.
                UserManager.cachedUser.postValue(null)
                PaymentTokenHelper.cachedToken = ""
                // The event is tracked after the cached token has been blanked.
                PaymentTokenHelper.trackEvent("payments_token_after_logout")
                val locationManager = LocationManager2
                // The address id is zeroed on the live location object first, and then the same
                // object is handed to an ActionRunnable on a new plain Thread, which the caller
                // does not wait for.
                locationManager.currentLocation?.setAddressId(0)
                locationManager.currentLocation?.let {
                    Thread(ActionRunnable(it, 4)).start()
                }
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }
        }

        /**
         * Auto-logout path with no activity, listener or server call. It does nothing unless the
         * remote flag is on, and it sends the "started" event before the user-id check, so that
         * event can appear without the second one. For example, with uid 0,
         * shouldLogoutIfUserIsEmpty true, zomato_access_token "abc" and access_token "", it
         * returns after the started event and clears nothing.
         */
        fun clearCachedData() {
            if (!FirebaseRemoteConfig.getInstance().getBoolean("should_enable_cache_clear_on_auto_logout_v2")) {
                return
            }
            try {
                val eventRecord = EventRecord.EventRecordBuilder()
                eventRecord.eventName = "cache_cleared_on_auto_logout_started"
                Jumbo.sendEvent(eventRecord.build())
            } catch (e: Throwable) {
                ExceptionLogger.logException(e)
            }
            // Without a user id, clear only when the flag allows it and both access tokens are still present
            if (0 == PreferencesManager.getUserId()) {
                if (!ZomatoApp.getInstance().appConfig.shouldLogoutIfUserIsEmpty) {
                    return
                }
                val accessToken: String? = BasePreferencesManager.getString("zomato_access_token", "")
                if (accessToken.isNullOrEmpty()) {
                    return
                }
                val wrapperAccessToken: String? = BasePreferencesManager.getString("access_token", "")
                if (wrapperAccessToken.isNullOrEmpty()) {
                    return
                }
            }
            // Each stage sits in its own try catching Throwable, so a failing analytics call or
            // SDK logout does not stop the clearing that follows.
            try {
                val eventRecord = EventRecord.EventRecordBuilder()
                eventRecord.eventName = "cache_cleared_on_auto_logout"
                Jumbo.sendEvent(eventRecord.build())
            } catch (e: Throwable) {
                ExceptionLogger.logException(e)
            }
            try {
                // Repeats the local steps of logoutUser, except for removing CACHED_USER_ADDRESSES
                // and resetting the aerobar flag.
                BasePreferencesManager.putInt(0, "uid")
                AppBlockerController.instance = null
                Branch.getAutoInstance(ZomatoApp.getInstance()).logout()
                FacebookHelper.logout()
                UnifiedChatHelper.clearChatSession()
                BasePreferencesManager.putString("b_access_token", "")

                if (QuickDeliveryInit.isInitialized) {
                    QuickDeliveryLibCommunicatorImpl.logout()
                }
            } catch (e: Throwable) {
                ExceptionLogger.logException(e)
            }

            try {
                // Passing null sends clearSessionData down its application-context branches.
                clearSessionData(null)
            } catch (e: Throwable) {
                ExceptionLogger.logException(e)
            }

            try {
                // launch returns at once, so this catch only sees failures to start the coroutine.
                // A failing token task inside makes Tasks.await throw on the IO thread, and
                // crashLogHandler logs it.
                AppCoroutineScope.launch(Dispatchers.IO + crashLogHandler) {
                    val token = Tasks.await(FirebaseMessaging.getInstance().token)
                    CleverTapHelper.pushFcmRegistrationId(token, false)
                }
            } catch (e: Throwable) {
                ExceptionLogger.logException(e)
            }
        }

        /**
         * Everything before the try runs synchronously before any network call, so the device-side
         * session ends even if the server call later fails. Multi-device logout always goes to
         * requestLogoutApi with the OAuth flag taken from prefs. Single-device logout with OAuth
         * enabled and not skipped goes to the OAuth helper. Any other single-device logout calls
         * requestLogoutApi and then clears the session without waiting for a reply.
         */
        @JvmStatic
        fun logoutUser(activityWeakReference: WeakReference<Context>,
                       listener: (() -> Unit)?,
                       scope: CoroutineScope? = null,
                       isSingleDeviceLogout: Boolean = true) {
            // Only this path removes the cached addresses; clearSessionData does not.
            BasePreferencesManager.remove("CACHED_USER_ADDRESSES")
            if (ZomatoApp.getInstance().appConfig.aerobarCallsOptimisationV1Enabled) {
                // The in-progress flag is reset only when the aerobar optimisation config is on.
                AeroBarManager.instance.apiInProgress = false
            }
            BasePreferencesManager.putInt(0, "uid")

            AppBlockerController.instance = null

            Branch.getAutoInstance(ZomatoApp.getInstance()).logout()

            FacebookHelper.logout()
            UnifiedChatHelper.clearChatSession()
            BasePreferencesManager.putString("b_access_token", "")

            // Clean up quick delivery related stuff
            if (QuickDeliveryInit.isInitialized) {
                QuickDeliveryLibCommunicatorImpl.logout()
            }
            // The token must be read before clearSessionData blanks access_token later in this
            // method, otherwise the server request would carry an empty token.
            val token =
                    BasePreferencesManager.getString("access_token", BasePreferencesManager.getString("access_token", ""))

            try {
                // Multi-device logout never calls clearSessionData directly; postLogout does it
                // only after the server reports success.
                if (!isSingleDeviceLogout) {
                    if (BasePreferencesManager.getBoolean("oauth_enabled", false) && !NetworkAuthUtils.shouldSkipOauth()) {
                        requestLogoutApi(listener, true, isSingleDeviceLogout, activityWeakReference, scope, token)
                    } else {
                        requestLogoutApi(listener, false, isSingleDeviceLogout, activityWeakReference, scope, token)
                    }
                } else {
                    if (BasePreferencesManager.getBoolean("oauth_enabled", false) && !NetworkAuthUtils.shouldSkipOauth()) {
                        // The session is cleared only on onLogoutSuccess; on failure just a metric
                        // is sent and the listener is never invoked.
                        OauthLoginHelperHolder.getHelper().handleLoginAction(LoginActionRequest.Logout(object : LogoutCallback {
                            override fun onLogoutFailure(executionFlowInfo: String?, failureReason: String?) {
                                // Arguments are positional in the order failureReason,
                                // executionFlowInfo, which matches trackLogoutEvent's parameter
                                // order.
                                trackLogoutEvent(false, BasePreferencesManager.getBoolean("oauth_enabled", false), isSingleDeviceLogout, failureReason, executionFlowInfo)
                            }

                            override fun onLogoutSuccess() {
                                trackLogoutEvent(true, BasePreferencesManager.getBoolean("oauth_enabled", false), isSingleDeviceLogout)
                                // The activity is resolved from the weak reference when the
                                // callback fires; if the context is gone, clearSessionData takes
                                // its null-activity path.
                                clearSessionData(activityWeakReference.get()?.let { ViewUtils2.getActivityFromContext(it) })
                                listener?.invoke()
                            }

                            override fun onStart() {
                                // Do nothing
                            }
                        }))
                    } else {
                        // requestLogoutApi only enqueues the call, so the next line clears the
                        // session before any response arrives; the token has already been passed
                        // in.
                        requestLogoutApi(listener, false, isSingleDeviceLogout, activityWeakReference, scope, token)
                        clearSessionData(activityWeakReference.get()?.let { ViewUtils2.getActivityFromContext(it) })
                    }
                }
            } catch (e: Exception) {
                // Catches only what is thrown synchronously, such as while getting the helper or
                // enqueuing; callbacks run later, outside this try.
                ExceptionLogger.logException(e)
            }
        }

        @JvmStatic
        fun postLogout(visibilityCallback: VisibilityListener?,
                       activityWeakReference: WeakReference<Context>,
                       listener: (() -> Unit)?,
                       scope: CoroutineScope?,
                       result: Array<Any?>?) {
            val finalScope = scope ?: AppCoroutineScope
            finalScope.launch(Dispatchers.IO + crashLogHandler) {
                try {
                    val token = Tasks.await(FirebaseMessaging.getInstance().token)
                    CleverTapHelper.pushFcmRegistrationId(token, false)
                } catch (e: Exception) {
                    ExceptionLogger.logException(e)
                }
                finalScope.launch(Dispatchers.Main + crashLogHandler) {
                    // Invoked before the activity check, so it runs even when the activity is gone
                    // or result is null.
                    listener?.invoke()
                    // Stops here if the weak reference was cleared or the context does not resolve
                    // to an activity.
                    val activity = ViewUtils2.getActivityFromContext(activityWeakReference.get()) ?: return@launch
                    // Single-device callers pass null, so for them nothing past the listener runs:
                    // no toast, no finish, no clearing.
                    result?.let {
                        // A non-String first element becomes "". For example, arrayOf("success",
                        // "Logged out") yields status "success".
                        val status = if (it.isNotEmpty()) it[0] as? String ?: "" else ""
                        val message = if (it.size >= 1) it[1] as? String ?: "" else ""

                        // The comparison ignores case, so "Success" and "SUCCESS" both match the
                        // resource text.
                        if (status.equals(ResourceUtils.getString(R.string.SUCCESS), true)) {
                            // logoutUser wrote uid 0 before the request, so normally a toast is
                            // shown and the login screen opens with fromSplash set; the activity
                            // is finished either way.
                            if (BasePreferencesManager.getInt("uid", 0) == 0) {
                                Toast.makeText(activity.applicationContext, message, Toast.LENGTH_SHORT).show()
                                val intent = ZomatoActivity.createIntent(activity.applicationContext, "Logout")
                                intent.putExtra("fromSplash", true)
                                activity.startActivity(intent)
                            }
                            activity.finish()
                            // Runs after finish() but still receives the activity, so
                            // activity-only steps such as the location and home database resets
                            // happen.
                            clearSessionData(activity)
                        } else {
                            // Hides the indicator that requestLogoutApi showed for multi-device
                            // logout; the session is left intact on this branch.
                            visibilityCallback?.onVisibilityChanged(false)
                            Toast.makeText(activity.applicationContext, message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }

        /**
         * params[0] is read as the access token, so at least one vararg must be passed or an
         * ArrayIndexOutOfBoundsException is thrown.
         */
        fun requestLogoutApi(
            listener: (() -> Unit)?,
            isOauthFlowEnabled: Boolean,
            isSingleDeviceLogout: Boolean,
            activityWeakReference: WeakReference<Context>,
            scope: CoroutineScope?,
            vararg params: String?
        ) {
            // Yields null unless the resolved activity implements VisibilityListener, in which
            // case the visibility calls are skipped.
            val visibilityCallback = ViewUtils2.getActivityFromContext(activityWeakReference.get()) as? VisibilityListener
            // Only multi-device logout shows the visibility state; single-device logout proceeds
            // with no indicator.
            if (!isSingleDeviceLogout) visibilityCallback?.onVisibilityChanged(true)

            // Fires a separate user search request through the app RequestWrapper, with 3600 and
            // the tag TAG_USERS; its outcome is not read here.
            com.application.zomato.app.RequestWrapper.request(CommonsKitHelper.getBaseUrl() + "usersearch.json?q=&friends_only=1" + NetworkUtils.getUrlParams(), ArrayList<Any>(), 3600, "TAG_USERS")

            val token = params[0]
            val builder = FormBody.Builder()
            // A null token leaves access_token out of the form, while client_id is always sent.
            if (token != null) {
                builder.add("access_token", token)
            }
            builder.add("client_id", CommonsKitHelper.getUserAgent())
            // Defaults that remain when the server gives no String status or message, so a missing
            // body ends up as a failure with the could_not_logout text.
            val result = arrayOf<Any?>("failed", ResourceUtils.getString(R.string.could_not_logout))

            if (isSingleDeviceLogout) {
                // The single-device endpoint. Neither of its callbacks passes result on, so
                // postLogout only pushes the token and invokes the listener. When
                // isOauthFlowEnabled is true, a success calls nothing further.
                CommonsKitHelper.createService(OrderApi::class.java).logout(builder.build()).enqueue(
                        object : APICallback<CommonResponse>() {

                            override fun onResponseImpl(call: Call<CommonResponse>, response: retrofit2.Response<CommonResponse>?) {
                                trackLogoutEvent(true, isOauthFlowEnabled, isSingleDeviceLogout)
                                if (!isOauthFlowEnabled) {
                                    result[0] = response?.body()?.response?.status as? String ?: result[0]
                                    result[1] = response?.body()?.response?.message as? String ?: result[1]
                                    postLogout(visibilityCallback, activityWeakReference, listener, scope, null)
                                }
                            }

                            override fun onFailureImpl(call: Call<CommonResponse>, throwable: Throwable?) {
                                trackLogoutEvent(
                                        isSuccess = false,
                                        isOauthFlowEnabled = isOauthFlowEnabled,
                                        isSingleDeviceLogout = isSingleDeviceLogout,
                                        executionFlowInfo = null,
                                        failureReason = null,
                                        failureExceptionType = throwable?.javaClass?.canonicalName,
                                        failureExceptionStacktrace = throwable?.stackTraceToString()
                                )
                                // postLogout is called on failure as well, so the listener still
                                // runs after a network error.
                                postLogout(visibilityCallback, activityWeakReference, listener, scope, null)
                            }
                        }
                )
            } else {
                // Multi-device endpoint; both callbacks pass result, so postLogout decides between
                // finishing the activity and showing the failure.
                CommonsKitHelper.createService(OrderApi::class.java).logoutAll(builder.build()).enqueue(
                        object : APICallback<Response>() {

                            override fun onFailureImpl(call: Call<Response>, throwable: Throwable?) {
                                trackLogoutEvent(
                                        isSuccess = false,
                                        isOauthFlowEnabled = isOauthFlowEnabled,
                                        isSingleDeviceLogout = isSingleDeviceLogout,
                                        executionFlowInfo = null,
                                        failureReason = null,
                                        failureExceptionType = throwable?.javaClass?.canonicalName,
                                        failureExceptionStacktrace = throwable?.stackTraceToString()
                                )
                                postLogout(visibilityCallback, activityWeakReference, listener, scope, result)
                            }

                            override fun onResponseImpl(call: Call<Response>, response: retrofit2.Response<Response>?) {
                                // The success metric is sent as soon as a response arrives, before
                                // the status in the body is checked.
                                trackLogoutEvent(true, isOauthFlowEnabled, isSingleDeviceLogout)
                                // For example, body status "success" with message "Logged out"
                                // gives result ["success", "Logged out"] and postLogout finishes
                                // the activity; a null body keeps ["failed", could_not_logout] and
                                // a toast is shown instead.
                                result[0] = response?.body()?.status as? String ?: result[0]
                                result[1] = response?.body()?.message as? String ?: result[1]
                                postLogout(visibilityCallback, activityWeakReference, listener, scope, result)
                            }
                        }
                )
            }
        }

        /**
         * Builds one AuthMetrics record per logout attempt. The optional fields default to null,
         * so success calls leave them unset, and the failure callbacks use named arguments to fill
         * only the exception type and stack trace.
         */
        fun trackLogoutEvent(
            isSuccess: Boolean,
            isOauthFlowEnabled: Boolean,
            isSingleDeviceLogout: Boolean,
            failureReason: String? = null,
            executionFlowInfo: String? = null,
            failureExceptionType: String? = null,
            failureExceptionStacktrace: String? = null,
        ) {
            val builder = AuthMetricsLogger.newBuilder()
            // Only isSuccess selects the event name; the other flags are attached as attributes.
            builder.eventName = if (isSuccess) AuthMetrics.EventName.EVENT_USER_LOGOUT_CALL_SUCCESS else AuthMetrics.EventName.EVENT_USER_LOGOUT_CALL_FAILED
            builder.isOauthFlowEnabled = isOauthFlowEnabled
            builder.isSingleDeviceLogout = isSingleDeviceLogout
            builder.failureReason = failureReason
            builder.executionFlowInfo = executionFlowInfo
            builder.failureExceptionType = failureExceptionType
            builder.failureExceptionStacktrace = failureExceptionStacktrace
            // Taken from app config at send time and attached to every logout event, whatever the
            // cause.
            builder.isLogoutOnRefreshTokenFailed = ZomatoApp.getInstance().appConfig.dynamicOAuthRenewTokenFlowShouldLogoutUser2
            Jumbo.sendAuthMetrics(builder.build())
        }
    }
}
