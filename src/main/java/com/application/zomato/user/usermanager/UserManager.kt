/*
 * Keeps a process-wide copy of the signed-in user in a LiveData, backed by a persisted cache that
 * is read back on a background thread. Successful uploads with certain result codes, login, and
 * direct callers all trigger fetchUser. Each successful fetch goes through updateUserInCache,
 * which persists the user, records an event, pushes an analytics profile and hands contact details
 * to the quick delivery initialiser. Upload and login listeners are registered once, on first
 * access to the object.
 */
package com.application.zomato.user.usermanager

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import com.application.zomato.app.RequestWrapper
import com.application.zomato.app.ZomatoApp
import com.application.zomato.helpers.PreferencesManager
import com.application.zomato.tabbed.home.QuickDeliveryInit
import com.application.zomato.user.ProfileUserUpdater
import com.daldelia.quickdelivery.base.init.UserDetails
import com.daldelia.quickdelivery.base.init.UserDetailsResponse
import com.library.zomato.commonskit.commons.CleverTapEvent
import com.library.zomato.commonskit.commons.CleverTapHelper
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.utils.AddressChangeEvent
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.baseinterface.UserLoggedInCallBackListener
import com.zomato.android.zcommons.baseinterface.UserLoginListener
import com.zomato.android.zcommons.uploadManager.UploadResultListener
import com.zomato.commons.concurrency.AppManager
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.restaurantkit.newRestaurant.data.user.User
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object UserManager : UploadResultListener, UserLoginListener {

    /**
     * Holds the latest loader thread so that a new disk read starts only when no earlier one is
     * still running.
     */
    private var cachedUserThread: CachedUserLoader? = null

    /**
     * Written with postValue, so updates from background threads reach observers on the main
     * thread.
     */
    val cachedUser = MutableLiveData<User>()
    /**
     * Built on first use, so it is not created until a fetch actually needs it.
     */
    private val userFetcher by lazy {
        UserFetcherImpl()
    }

    /**
     * Runs on first access; until then, no upload results or login events reach this manager.
     */
    init {
        UploadManager.getInstance().addListener(this)
        UserLoggedInCallBackListener.addLoginCallback(this)
    }

    override fun onUploadProgress(resultCode: Int, progress: Int, data: Any?) {}

    override fun onUploadResult(
        resultCode: Int,
        status: Int,
        errorCode: Int,
        data: Any?,
        attempt: Int,
        success: Boolean,
        string: String?,
        string2: String?,
        extra: Any?
    ) {
        // Failed uploads never trigger a refetch; among successful ones, only the four listed
        // result codes do, and they ask for a full fetch.
        if (!success) return
        when (resultCode) {
            100, 102,
            1001, 1002 -> {
                // Re-fetch the user after one of these uploads succeeds
                fetchUser(false)
            }
        }
    }

    fun fetchUser(performMinifiedFetch: Boolean) {
        val userId = PreferencesManager.getUserId()
        // Ids of zero or below stop here, before any coroutine is launched.
        if (userId <= 0) return
        AppManager.launch {
            // The minified fetch takes no id, while the full fetch uses the stored one; a null
            // result from either ends the coroutine without touching the cache or preferences.
            val user = if (performMinifiedFetch) {
                userFetcher.getMinifiedUserSuspend()
            } else {
                userFetcher.getUserSuspend(userId)
            } ?: return@launch
            updateUserInCache(user)
            // The preference writes below start one second after the cache update is scheduled, in
            // a separate GlobalScope coroutine on the main dispatcher that is not a child of this
            // job.
            delay(1000L)
            // Store the user's contact details and clear the stored app-presence flags
            GlobalScope.launch(Dispatchers.Main) {
                val applicationContext = ZomatoApp.getInstance().applicationContext
                applicationContext.apply {
                    BasePreferencesManager.putString("email", user.email)
                    BasePreferencesManager.putString("username", user._name)
                    BasePreferencesManager.putString("phone_number", user.phone)
                    val packageManager = packageManager
                    if (BasePreferencesManager.contains("appsInitiallyPresent")) {
                        BasePreferencesManager.remove("appsInitiallyPresent")
                    }
                    if (BasePreferencesManager.contains("package_set")) {
                        BasePreferencesManager.remove("package_set")
                    }
                    if (BasePreferencesManager.contains("hasSwiggy")) {
                        BasePreferencesManager.remove("hasSwiggy")
                    }
                    // Posted after the contact details are stored, so its handlers see the new
                    // values.
                    EventBus.getInstance().post(EventMessage(AddressChangeEvent))
                }
            }
        }
    }

    /**
     * Returns the same LiveData as cachedUser, but first starts a disk read if it is empty; that
     * result, even null, is posted into it later.
     */
    val getCachedUser: MutableLiveData<User>
        get() {
            if (cachedUser.value == null) {
                getUserFromCache { cachedUser.postValue(it) }
            }
            return cachedUser
        }

    /**
     * An in-memory user is delivered at once and the disk copy afterwards, so the callback can run
     * twice and may receive null from disk.
     */
    fun getCachedUserWithCallback(onSuccess: ProfileUserUpdater) {
        cachedUser.value?.let { onSuccess(it) }
        getUserFromCache {
            onSuccess(it)
            cachedUser.postValue(it)
        }
    }

    /**
     * Only one loader thread runs at a time: if one is still alive, this call returns and its
     * onSuccess is never invoked.
     */
    fun getUserFromCache(onSuccess: (User?) -> Unit) {
        synchronized(this) {
            if (cachedUserThread?.isAlive != true) {
                synchronized(this) {
                    if (cachedUserThread?.isAlive != true) {
                        cachedUserThread = CachedUserLoader(onSuccess)
                        cachedUserThread?.start()
                    }
                }
            }
        }
    }

    /**
     * The lock is held only while the coroutine is launched; the work inside runs later, and any
     * exception it throws goes to CoroutineErrorHandler.
     */
    @Synchronized
    fun updateUserInCache(user: User) {
        AppManager.launch(CoroutineErrorHandler()) {
            // Uses the same key and group that CachedUserLoader reads back.
            RequestWrapper.putObject(
                "user_manager_cached_user",
                user, 86400, "UserData"
            )
            EventRecord.EventRecordBuilder().apply {
                eventName = "is_user_phone_present"
                // Records "true" for a non-empty phone and "false" for a null or empty one.
                eventValue = (!user.phone.isNullOrEmpty()).toString()
                send()
            }
            cachedUser.postValue(user)
            CleverTapHelper.cleverTapApi?.pushProfile(
                CleverTapEvent.ProfilePropertiesMap()
                    .identity(user.id)
                    .name(user._name)
                    .email(user.email)
                    .phone(user.phone)
                    .cityId(LocationHelper.getCityId())
                    .placeId(LocationHelper.getPlace()?.placeId)
                    .currentLat(LocationHelper.getLatitude())
                    .currentLon(LocationHelper.getLongitude())
                    .pushPermission(NotificationManagerCompat.from(ZomatoApp.getInstance()).areNotificationsEnabled())
                    .userId(user.id)
            )
            // Passes phone, email and name to the quick delivery module after every cache update.
            QuickDeliveryInit.onUserFetch(UserDetailsResponse(UserDetails(user.phone,user.email),user._name))
        }
    }

    /**
     * A login asks for a full fetch, and the stored user id check in fetchUser still applies.
     */
    override fun userHasLoggedIn() {
        fetchUser(false)
    }

    /**
     * Reads the persisted user and calls the callback on this thread; a missing entry or anything
     * that is not a User arrives as null.
     */
    private class CachedUserLoader(private val callback: (User?) -> Unit) : Thread() {
        override fun run() {
            callback(
                RequestWrapper.getObject(
                    "user_manager_cached_user",
                    "UserData"
                ) as? User
            )
        }
    }

    /**
     * A CoroutineExceptionHandler that logs all the exceptions.
     */
    private class CoroutineErrorHandler : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ), CoroutineExceptionHandler {
        /**
         * The exception is only logged, and the failed coroutine is not retried.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ExceptionLogger.logException(exception)
        }
    }
}
