/*
 * Keeps the ordered stack of aero bar entries that a pager shows, fills it from a network fetch,
 * and updates it from MQTT push messages. Screens join through registerListener. When the first
 * one arrives and no fetch is running, the manager replays pending photo and review uploads from
 * the local upload database, fetches fresh bars and initialises the communicator. Otherwise a
 * first, logged-in listener only subscribes to MQTT. Every change to aeroBarStack ends in
 * notifyListeners, which posts onAeroBarChanged to the main thread. Saved carts are tracked in
 * savedCartIds and placed in the stack by multi-cart and ordering rules, and the companion object
 * holds a shared instance.
 */
package com.zomato.android.zcommons.aerobar

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.application.zomato.R
import com.application.zomato.aerobar.AerobarApi
import com.application.zomato.app.RequestWrapper
import com.application.zomato.app.ZomatoApp
import com.application.zomato.app.utils.AerobarFetchCallback
import com.application.zomato.app.utils.AerobarCommunicatorImpl
import com.application.zomato.helpers.PreferencesManager
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.mqtt.MqttClientProvider
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.commons.polling.Client
import com.zomato.commons.polling.SubscriberChannel
import com.zomato.mqtt.MqttCredentials
import com.zomato.mqtt.MqttSubscriber
import com.zomato.mqtt.MqttTopic
import com.zomato.restaurantkit.newRestaurant.data.feed.NewsFeed
import com.zomato.restaurantkit.newRestaurant.uploadManager.data.UploadObjectWrapper
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.ReviewAeroBarListener
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadObjectAeroBarListener
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db.UploadDBWrapper
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db.UploadEntity
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UploadObject
import java.io.IOException
import java.util.ArrayList
import java.util.HashSet
import java.util.Stack

/**
 * Implements MqttSubscriber so the MQTT client can report connection changes and deliver topic
 * messages here. All state is held in public mutable properties that other code may read or
 * replace.
 */
class AeroBarManager : MqttSubscriber {
    var context: Context? = null
    /**
     * Index 0 is the front of the bar order: add(0, x) puts a bar first and push appends it last.
     * As a Vector, each single call is synchronized, but the loops over it in this class are not.
     */
    var aeroBarStack: Stack<AeroBarData> = Stack()
    /**
     * Order matters: topActivity reads the last entry, and the count reaching exactly one drives
     * registerListener's first-call or MQTT branch.
     */
    var listeners: ArrayList<AeroBarListener?> = ArrayList()
    /**
     * Set true by fetchAeroBarData. registerListener reads it to pick between the full first-call
     * path and a plain MQTT subscribe.
     */
    var apiInProgress: Boolean = false
    var communicator: AeroBarCommunicator? = null
    var pending: Boolean = false
    /**
     * Bound to the main looper, so listener callbacks always run on the UI thread whatever thread
     * changed the stack.
     */
    var mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Ids added and removed through updateSavedCartIds. canShowAerobar reads only the size of this
     * set.
     */
    val savedCartIds = HashSet<String>()
    var localAerobarData: List<LocalAerobarData>? = ArrayList()
    /**
     * Passed unchanged to the MQTT subscribe call together with the topics.
     */
    var lastTimestamp: Long? = null
    /**
     * Source of topic names, QoS, time and client credentials for subscribeToMqtt. If it is null
     * or invalid, the manager unsubscribes instead.
     */
    var subscriberChannel: SubscriberChannel? = null
    var stackPosition: Int = 0
    /**
     * Holds the per-aerobar state configurations that onMessageReceived searches to turn a
     * tracking message into display data.
     */
    var config: ConfigData? = null
    var enabledFlag: Boolean? = null

    /**
     * Only status 0 triggers a fresh fetch. Every other status is ignored.
     */
    override fun onConnectionStatusChanged(status: Long) {
        if (status == 0L) {
            fetchAeroBarData()
        }
    }

    /**
     * Keeps the application context, used for the MQTT client.
     */
    fun attach(context: Context) {
        this.context = context.applicationContext
    }

    /**
     * Ignores a listener that is already registered. All side effects happen only when the count
     * becomes exactly one, so later listeners just join the notification list.
     */
    fun registerListener(listener: AeroBarListener?) {
        var listener = listener
        if (listeners == null) {
            listeners = ArrayList()
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener)
            // This first-call path runs only when no fetch is already in flight. If a fetch is
            // running and the user is logged in, the else branch below subscribes to MQTT instead.
            if (listeners.size == 1 && !apiInProgress) {
                AeroBarTrackingHelper.trackEvent(
                    "aerobar_funnel",
                    "aerobar_first_call_initiated",
                    isUserLoggedIn.toString(),
                    ""
                )

                // Upload replay needs the communicator. Without it, this path still calls
                // fetchAeroBarData, which then only records that the API was not called.
                if (communicator != null) {
                    try {
                        val uploadIds = UploadDBWrapper.getAll(
                            PreferencesManager.getUserId()
                        ) as List<UploadEntity>?

                        var uploadStory: NewsFeed? = null

                        if (uploadIds != null) {
                            // Type 1 entries are treated as reviews and type 0 entries as photo
                            // uploads. Any other type is skipped.
                            for (upload in uploadIds) {
                                if (upload.type == 1) {
                                    val bytes = upload.bundle
                                    // An entry with no stored bytes is reported as an error, and
                                    // the break then stops processing every remaining upload, not
                                    // just this one.
                                    if (bytes == null) {
                                        AerobarCommunicatorImpl.reportUploadError(
                                            "REVIEW_ERROR",
                                            upload
                                        )
                                        break
                                    }
                                    // A failed deserialisation throws IOException or
                                    // ClassNotFoundException. These are caught after the loop, so
                                    // one bad entry also ends the replay for the rest.
                                    uploadStory =
                                        RequestWrapper.deserialize("user_activity", bytes) as? NewsFeed
                                    if ((uploadStory != null) && (uploadStory.bundle != null)) {
                                        val bundle: UploadObject = uploadStory.bundle
                                        // Only request codes 100 and 101 produce a review result
                                        // bar. A bundle with any other code is skipped silently.
                                        if ((bundle.requestCode == 100) || (bundle.requestCode == 101)) {
                                            val uploadId: String =
                                                bundle.uploadId.toString()
                                            val restaurantName: String? =
                                                bundle.resName
                                            val reviewId: Int = bundle.revId
                                            val restaurantThumb: String =
                                                bundle.restaurant?.thumbimage ?: ""
                                            val uploadManager = UploadManager.getInstance()
                                            AeroBarHelper.showReviewUploadResult(
                                                false, uploadId, restaurantName, reviewId,
                                                restaurantThumb,
                                                ReviewAeroBarListener(uploadManager, bundle)
                                            )
                                        }
                                    }
                                } else if (upload.type == 0
                                ) {
                                    val bytes = upload.bundle
                                    if (bytes == null) {
                                        AerobarCommunicatorImpl.reportUploadError(
                                            "PHOTO_ERROR",
                                            upload
                                        )
                                        break
                                    }
                                    uploadStory =
                                        RequestWrapper.deserialize("user_activity", bytes) as? NewsFeed
                                    if ((uploadStory != null) && (uploadStory.bundleWrapper != null)) {
                                        val bundleWrapper: UploadObjectWrapper =
                                            uploadStory.bundleWrapper
                                        // If upload objects remain, a progress bar is shown using
                                        // the first object's image. With an empty list, a result
                                        // bar is shown instead, and its thumbnail resolves to null
                                        // because firstOrNull finds nothing.
                                        if (!ListUtils.isEmpty(bundleWrapper.uploadObjects)) {
                                            val uploadId: String =
                                                bundleWrapper.uploadId.toString()
                                            val restaurantName: String? =
                                                bundleWrapper.restaurantName
                                            val restaurantThumb: String? =
                                                (bundleWrapper.uploadObjects.get(0) as UploadObject).getImageUri()
                                            AeroBarHelper.showPhotoUploading(
                                                bundleWrapper.totalPhotosToUpload,
                                                uploadId,
                                                restaurantName, restaurantThumb
                                            )
                                        } else {
                                            val restaurantName: String? =
                                                bundleWrapper.restaurantName
                                            val uploadId: String =
                                                bundleWrapper.uploadId.toString()
                                            val uploadManager = UploadManager.getInstance()
                                            AeroBarHelper.showPhotoUploadResult(
                                                false, restaurantName, uploadId, null,
                                                UploadObjectAeroBarListener(uploadManager, bundleWrapper),
                                                (bundleWrapper.uploadObjects?.firstOrNull() as? UploadObject)?.getImageUri(),
                                                bundleWrapper.getTotalPhotosToUpload()
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: IOException) {
                        ExceptionLogger.logException(e)
                    } catch (e: ClassNotFoundException) {
                        ExceptionLogger.logException(e)
                    }
                }

                // Runs after the replay so a fresh fetch follows the locally rebuilt upload bars.
                // The pager position is then reset to the first bar.
                fetchAeroBarData()
                communicator?.onAeroBarInitialized()
                instance.stackPosition = 0
            } else if (listeners.size == 1 && isUserLoggedIn) {
                subscribeToMqtt()
            }
        }
    }

    /**
     * When the last listener leaves, the manager unsubscribes from MQTT. The in-progress flag is
     * cleared only for logged-out users, so a logged-in user may take the MQTT branch on the next
     * registration.
     */
    fun removeListener(listener: AeroBarListener?) {
        if (!listeners.isEmpty()) {
            listeners.remove(listener)
        }
        if (listeners.size == 0) {
            if (!isUserLoggedIn) {
                apiInProgress = false
            }
            MqttClientProvider.getInstance(context)
                .unsubscribe(this)
        }
    }

    /**
     * Wraps the single bar in a one-element list so all insertion rules live in addAeroBars.
     */
    fun addAeroBar(data: AeroBarData?, pushAtTop: Boolean, isInternetCall: Boolean) {
        val list = ArrayList<AeroBarData?>(1)
        list.add(data)
        addAeroBars(list, pushAtTop, isInternetCall)
    }

    /**
     * Records the cart id before insertion so canShowAerobar sees it. pushAtTop is true, but the
     * saved-cart ordering rules in addAeroBars may still place it elsewhere.
     */
    fun addSavedCart(data: AeroBarData?, resId: String?, isInternetCall: Boolean) {
        if (resId != null) updateSavedCartIds(true, resId)
        AeroBarTrackingHelper.trackEvent("aerobar_funnel", "add_saved_cart_to_aerobar", resId, "")
        addAeroBar(data, true, isInternetCall)
    }

    /**
     * Matches by equals and notifies only if something was removed. The notification is flagged as
     * an internet call.
     */
    fun removeAeroBar(data: AeroBarData) {
        if (aeroBarStack.contains(data)) {
            aeroBarStack.remove(data)
            notifyListeners(true)
        }
    }

    /**
     * Removes every bar of the given type and returns whether any was removed. If oldDataObject is
     * given, it is cleared first and then collects the removed bars. For example, stack [A type 2,
     * B type 5, C type 2] with type 2 leaves [B] and returns true.
     */
    fun removeAeroBarsByType(
        type: Int,
        oldDataObject: ArrayList<AeroBarData>?
    ): Boolean {
        if (oldDataObject != null) {
            oldDataObject.clear()
        }
        var removed = false
        try {
            var size = aeroBarStack.size
            val iAeroBarArr = arrayOfNulls<AeroBarData>(size)
            // Iterates a snapshot array so removals from the live stack do not disturb the loop.
            aeroBarStack.copyInto(iAeroBarArr)
            for (aeroBarData in iAeroBarArr) {
                // The position is looked up again on the live stack because each earlier removal
                // shifts the indices.
                val itemPositionInStack: Int = aeroBarStack.indexOf(aeroBarData)
                if ((aeroBarData != null) && (aeroBarData.type == type) && (itemPositionInStack != -1)) {
                    aeroBarStack.removeAt(itemPositionInStack)
                    oldDataObject?.add(aeroBarData)
                    removed = true
                }
            }
        } catch (e: OutOfMemoryError) {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(AeroBarFailureException(e, ""))
        } catch (e: ArrayIndexOutOfBoundsException) {
            val arrayOutOfBoundsExceptionTrace =
                "Type : " + type + " and stack size is " + aeroBarStack.size
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(
                AeroBarFailureException(
                    e,
                    arrayOutOfBoundsExceptionTrace
                )
            )
        }

        return removed
    }

    fun removeSavedCart(type: Int, resId: String?) {
        AeroBarTrackingHelper.trackEvent("aerobar_funnel", "remove_saved_cart", resId, "")
        if (resId != null) updateSavedCartIds(false, resId)
        // Listeners are notified only when a bar of that type was actually removed.
        if (removeAeroBarsByType(type, null)) notifyListeners(true)
    }

    /**
     * For a multi-card bar, moves it to the front and drops only the card whose resID matches. The
     * whole bar is removed once its card list is empty. For a plain bar, every bar of that type is
     * removed. Example: cards [r7, r9] with resID 9 leaves [r7], and a later call with 7 removes
     * the bar.
     */
    fun removeMultiCartResItem(resID: Int, mType: Int, cartId: String?) {
        AeroBarTrackingHelper.trackEvent(
            "aerobar_funnel",
            "remove_saved_cart",
            cartId,
            resID.toString()
        )
        if (cartId != null) updateSavedCartIds(false, cartId)
        var aeroBarItem: AeroBarData? = null
        val aeroBarData = aeroBarStack.iterator()
        while (aeroBarData.hasNext()) {
            val item = aeroBarData.next()
            // Takes the last bar of the type, not the first.
            if (mType == item.type) aeroBarItem = item
        }
        if (aeroBarItem == null) return

        if (aeroBarItem.multiCardAeroBarData != null) {
            // Promotion happens before the card search, so the bar moves to the front even when no
            // card matches resID.
            promoteByType(mType)
            val mqttList = aeroBarItem.multiCardAeroBarData

            var mqttDataToRemove: AeroBarData? = null
            for (mqttData in mqttList!!) {
                if (resID.toString() == mqttData.resID) {
                    mqttDataToRemove = mqttData
                    break
                }
            }
            if (mqttDataToRemove == null) {
                return
            }
            mqttList.remove(mqttDataToRemove)
            if (mqttList.size == 0) aeroBarStack.remove(aeroBarItem)
            notifyListeners(true)
            return
        }
        if (removeAeroBarsByType(mType, null)) notifyListeners(true)
    }

    /**
     * With a null argument, uses the last type 3 bar from a snapshot of the stack. Takes the
     * newest card timestamp and compares it with the stored last-order timestamp, defaulting to 0.
     * Example: cards 100 and 250 against a stored 200 gives true. No cards keeps Int.MIN_VALUE and
     * gives false for any stored value from 0 up.
     */
    fun isMultiCartNewerThanLastOrder(aeroBarItem: AeroBarData?): Boolean {
        var aeroBarItem = aeroBarItem
        if (aeroBarItem == null) {
            val aeroBarData = copyAeroBarData()
            for (item in aeroBarData) {
                if (item != null && item.type == 3) {
                    aeroBarItem = item
                }
            }
        }
        var multiCardTimeStamp = Int.MIN_VALUE.toLong()
        if (aeroBarItem == null) {
            return false
        } else {
            if (aeroBarItem.multiCardAeroBarData != null && aeroBarItem.multiCardAeroBarData.size > 0) {
                for (data in aeroBarItem.multiCardAeroBarData) {
                    if (data.timeStamp > multiCardTimeStamp) {
                        multiCardTimeStamp = data.timeStamp
                    }
                }
            }
        }
        return multiCardTimeStamp > BasePreferencesManager.getLong(
            "latest_order_time_stamp",
            0L
        )
    }

    /**
     * Main insertion path. Each non-null bar with a non-empty id replaces any bar with the same id
     * and is then placed by the rules below. Null or empty ids are skipped, and listeners are
     * notified only if the stack ends non-empty.
     */
    fun addAeroBars(list: ArrayList<AeroBarData?>?, pushAtFirst: Boolean, isInternetCall: Boolean) {
        if (aeroBarStack == null) {
            aeroBarStack = Stack()
        }
        if (ListUtils.isEmpty(list)) return
        for (data in list!!) {
            if (data != null && !TextUtils.isEmpty(data.getId())) {
                var exists = false
                var position = -1
                // Scans the whole stack. If ids repeat, the position comes from the last matching
                // bar, found again with indexOf.
                for (oldData in aeroBarStack!!) {
                    if (data.getId().equals(oldData.getId())) {
                        exists = true
                        position = aeroBarStack!!.indexOf(oldData)
                    }
                }
                var oldData: AeroBarData? = null

                //if cart id already exists then delete it from stack.
                if (exists) {
                    // Removing before insertion makes an update replace the existing bar rather
                    // than duplicate it. The removed bar keeps the UI state that the saved-cart
                    // branch copies forward.
                    oldData = aeroBarStack!!.removeAt(position)
                }
                if ((data.getId() == "SAVED_CART")) {
                    if (isMultiCartAeroBarEnabled) {
                        val resId = data.resID
                        // Carries size, expansion, impression-tracking and subtitle state from the
                        // replaced bar so a refresh does not reset how the card is shown. The old
                        // card list is reused and changed in place.
                        val mqttList: ArrayList<AeroBarData> = if (oldData != null) {
                            data.currentAeroBarItemHeight = oldData.currentAeroBarItemHeight
                            data.currentAeroBarItemWidth = oldData.currentAeroBarItemWidth
                            data.multiCardAeroBarExpanded = oldData.multiCardAeroBarExpanded
                            data.isShouldTrackMultiCartImpression =
                                oldData.isShouldTrackMultiCartImpression
                            data.subtitleTextData = oldData.subtitleTextData
                            oldData.multiCardAeroBarData ?: ArrayList()
                        } else {
                            data.multiCardAeroBarData ?: ArrayList()
                        }

                        var mqttDataToRemove: AeroBarData? = null
                        // Drops any card with the same resID, then puts the new bar at the head of
                        // its own card list. Example: [r1, r2, r3] plus r2 becomes [r2, r1, r3].
                        for (mqttData in mqttList) {
                            if (resId == mqttData.resID) {
                                mqttDataToRemove = mqttData
                                break
                            }
                        }
                        if (mqttDataToRemove != null)
                            mqttList.remove(mqttDataToRemove)
                        mqttList.add(0, data)
                        val actualMultiCartSize = mqttList.size

                        // Keep at most 4 carts in the multi cart list
                        if (actualMultiCartSize > 4) {
                            // Trims the tail beyond four cards. Example: [r1, r2, r3, r4] plus r5
                            // becomes [r5, r1, r2, r3, r4], then [r5, r1, r2, r3].
                            mqttList.subList(
                                4,
                                mqttList.size
                            ).clear()
                        }
                        data.multiCardAeroBarData = mqttList
                    }
                    // Records the stack size before insertion, not the final index the bar ends up
                    // at.
                    data.itemPositionInStack = aeroBarStack!!.size

                    // Start Handle Saved Cart AeroBar exception
                    if (CommonsHolder.communicator.aeroBarConfigs?.isNewAeroBarOrderingLogicEnabled == true) {
                        val size = aeroBarStack!!.size
                        if (size > 0) {
                            if (isMultiCartNewerThanLastOrder(data)) {
                                aeroBarStack!!.add(0, data)
                                // Skips the other placement rules for this bar. The notification
                                // at the end of the method still runs.
                                continue
                            }
                            var transactionalDataIndex = -1
                            for (i in aeroBarStack!!.indices) {
                                if (aeroBarStack!![i] != null && aeroBarStack!![i].aeroBarDataType == "transactional") {
                                    transactionalDataIndex = i
                                }
                            }
                            // Example: in [T, X, T, Y] the last transactional bar is at 2, so the
                            // cart goes in at 3. With no transactional bar, -1 becomes 0 and the
                            // cart goes first. The index is at most size, where add appends.
                            transactionalDataIndex += 1
                            if (transactionalDataIndex > size) {
                                aeroBarStack!!.push(data)
                            } else {
                                aeroBarStack!!.add(transactionalDataIndex, data)
                            }
                        } else {
                            aeroBarStack!!.push(data)
                        }
                        // END Handle Saved Cart AeroBar exception
                    } else {
                        // The old ordering logic simply honours the caller's pushAtFirst choice.
                        if (pushAtFirst) aeroBarStack!!.add(0, data) else aeroBarStack!!.push(data)
                    }
                } else {
                    data.itemPositionInStack = aeroBarStack!!.size
                    if (pushAtFirst) aeroBarStack!!.add(0, data) else aeroBarStack!!.push(data)
                }
            }
        }
        if ((aeroBarStack != null) && !aeroBarStack!!.isEmpty()) {
            notifyListeners(isInternetCall)
        }
    }

    /**
     * Asks for a square image sized from the aerobar dimension resource, but only when a
     * communicator is attached. Otherwise the URL is returned unchanged.
     */
    fun resizeImageUrl(url: String?): String? {
        var url = url
        if (communicator != null) {
            url = ZUtil.getResizedImageUrl(
                ResourceUtils.getDimensionPixelSize(
                    R.dimen.aerobar_imageview_dimentation
                ),
                ResourceUtils.getDimensionPixelSize(
                    R.dimen.aerobar_imageview_dimentation
                ), url
            )
        }
        return url
    }

    val isMultiCartAeroBarEnabled: Boolean
        get() {

            // The stored preference is read once and cached in AeroBarHelper, so later changes to
            // it are not seen here. The cached flag and the app-state flag must both be true.
            if (AeroBarHelper.multiCartEnabled == null) {
                AeroBarHelper.multiCartEnabled = BasePreferencesManager.getBoolean(
                    "multi_cart_aero_bar", false
                )
            }
            val isMultiCartAeroBarEnabled: Boolean = ZomatoApp.instance.appState.isMultiCartAeroBarEnabled
            return AeroBarHelper.multiCartEnabled!! && isMultiCartAeroBarEnabled
        }

    /**
     * Sets the flag on every saved-cart bar, in case there is more than one.
     */
    fun setSavedCartExpanded(expanded: Boolean) {
        for (data in aeroBarStack) {
            if ("SAVED_CART" == data.getId()) {
                data.multiCardAeroBarExpanded = expanded
            }
        }
    }

    /**
     * Returns the flag of the first saved-cart bar that has one set, and false when there is none.
     */
    fun isSavedCartExpanded(): Boolean {
        for (data in aeroBarStack) {
            if ("SAVED_CART" == data.getId() && data.multiCardAeroBarExpanded != null) {
                return data.multiCardAeroBarExpanded
            }
        }
        return false
    }

    val isUserLoggedIn: Boolean
        get() = communicator != null && ZomatoApp.instance.appState.isLoggedIn()

    /**
     * Moves the last bar of the given type to index 0, leaving the order of the others unchanged.
     * The loop runs over the live stack itself.
     */
    fun promoteByType(type: Int) {
        var aeroBarData: AeroBarData? = null
        val dataCopy = aeroBarStack
        for (data in dataCopy) {
            if (type == data.type) {
                aeroBarData = data
            }
        }
        if (aeroBarData == null) {
            return
        }
        aeroBarStack.remove(aeroBarData)
        aeroBarStack.add(0, aeroBarData)
    }

    val topActivity: Activity?
        get() {
            val activityList = listeners
            // Assumes the most recently registered listener is an Activity. Returns null when no
            // listener is registered.
            return if (activityList != null && activityList.size > 0) activityList[activityList.size - 1] as Activity? else null
        }

    /**
     * Returns at once with no listeners. Otherwise the loop runs later on the main thread over the
     * live list. One throwing listener is logged and ends the loop for the listeners after it.
     */
    fun notifyListeners(isInternetCall: Boolean) {
        if (ListUtils.isEmpty(listeners)) return
        mainHandler.post {
            try {
                for (aeroBarListener in listeners) {
                    if (aeroBarListener != null) aeroBarListener.onAeroBarChanged(isInternetCall)
                }
            } catch (e: Exception) {
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
            }
        }
    }

    /**
     * Marks a fetch as in progress and builds the request from the default params, location values
     * and rating state. The call is enqueued asynchronously, and its result goes through
     * AerobarFetchCallback to a ManagerCallback bound to this manager.
     */
    fun fetchAeroBarData() {
        if (communicator != null) {
            apiInProgress = true
            val listener = ManagerCallback(this)
            AeroBarTrackingHelper.trackEvent("aerobar_funnel", "aerobar_api_called", "", "")
            val service = CommonsKitHelper.createService(
                AerobarApi::class.java
            )
            val params: MutableMap<String, String> = NetworkUtils.getDefaultParams()
            val entityId = LocationHelper.getEntityId()
            val entityType = LocationHelper.getEntityType()
            params["entity_id"] = entityId.toString()
            params["entity_type"] = entityType
            params["city_id"] = LocationHelper.getCityId().toString()
            params["lat"] = LocationHelper.getLatitude().toString() + ""
            params["lon"] = LocationHelper.getLongitude().toString() + ""
            // The flag is "true" only when the stored rating-dismiss version equals the current
            // app version code.
            val hasUserRatedCurrentVersion =
                if (BasePreferencesManager.getInt(
                        "app_rating_dismiss_version",
                        0
                    ) == CommonsKitHelper.getAppVersionCode()
                ) "true" else "false"
            params["has_user_rated_current_version"] = hasUserRatedCurrentVersion
            val ratingPromptShownTime =
                BasePreferencesManager.getLong("AEROBAR_APP_RATING_SHOWN_TIMESTAMP", 0L)
            params["app_rating_impression_timestamp"] =
                ratingPromptShownTime.toString() + ""
            val call = service.fetchAerobar(params)
            call.enqueue(
                AerobarFetchCallback(
                    listener
                )
            )
        } else {
            // Without a communicator, no request is sent and the flag is cleared, so a later
            // registration can try the first-call path again.
            apiInProgress = false
            AeroBarTrackingHelper.trackEvent(
                "aerobar_funnel",
                "aerobar_api_not_called",
                "aeroBarCommunicator is null",
                ""
            )
        }
    }

    /**
     * Shallow snapshot: callers may iterate or reorder it freely, but the bars inside are the same
     * objects as on the stack.
     */
    fun copyAeroBarData(): ArrayList<AeroBarData> {
        val data = ArrayList<AeroBarData>()
        data.addAll(aeroBarStack)
        return data
    }

    /** The aero bars now on the stack, as a list the pager can hold. */
    val aeroBarDataArrayList: ArrayList<AeroBarData>
        get() = copyAeroBarData()

    /** Set once the user has taken over the pager, so it no longer advances by itself. */
    var isAutoScrollStopped: Boolean = false

    /** The pager advances by itself only over more than one bar and while no saved cart is expanded. */
    fun shouldAutoScrollAeroBar(): Boolean = aeroBarStack.size > 1 && !isSavedCartExpanded()

    /**
     * Applies to every saved-cart bar, as setSavedCartExpanded does.
     */
    fun setSavedCartTrackingShouldTrack(shouldTrack: Boolean) {
        for (data in aeroBarStack) {
            if ("SAVED_CART" == data.getId()) {
                data.isShouldTrackMultiCartImpression = shouldTrack
            }
        }
    }

    /**
     * This method checks saved cart ids size and multi cart newer than last order
     * to identify whether to show saved cart aerobar or not.
     */
    fun canShowAerobar(): Boolean {
        // New logic: hidden only when saved carts exist and the multi-cart is newer than the last
        // order. Old logic: shown only when no saved cart id is recorded. Example: one saved id
        // with an older cart gives true under the new logic and false under the old.
        return if (CommonsHolder.communicator.aeroBarConfigs?.isNewAeroBarOrderingLogicEnabled == true) {
            (!(savedCartIds.size != 0 && isMultiCartNewerThanLastOrder(null)))
        } else {
            (savedCartIds.size == 0)
        }
    }

    fun subscribeToMqtt() {
        if (subscriberChannel != null) {
            // Builds one topic per channel name, all sharing the channel's QoS and time. The
            // subscribe call is made only when the client has both a username and a password.
            // Without them, nothing is subscribed or unsubscribed.
            if (!ListUtils.isEmpty(subscriberChannel!!.name) && subscriberChannel!!.isClientValid()) {
                val topics =
                    ArrayList<MqttTopic>(
                        subscriberChannel!!.name!!.size
                    )
                for (string in subscriberChannel!!.name!!) {
                    topics.add(
                        MqttTopic(
                            string,
                            subscriberChannel!!.qos,
                            subscriberChannel!!.time
                        )
                    )
                }
                val client: Client? = subscriberChannel!!.client
                if (client?.username != null && client.password != null) {
                    MqttClientProvider.getInstance(context)
                        .subscribe(
                            topics,
                            this,
                            MqttCredentials(
                                client.username,
                                client.password,
                                client.keepAliveInterval
                            ),
                            lastTimestamp,
                            null
                        )
                }
            } else {
                // An empty name list or an invalid client drops any existing subscription for this
                // manager.
                MqttClientProvider.getInstance(context)
                    .unsubscribe(this)
            }
        } else {
            MqttClientProvider.getInstance(context)
                .unsubscribe(this)
        }
    }

    override fun onTopicsSubscribed(topics: Array<String>) {
        // Currently nothing to be done here.
    }

    /**
     * Tracking-update messages patch one bar in place, "aerobar_updated" triggers a refetch, and
     * any other type is only recorded as a mismatch.
     */
    override fun onMessageReceived(type: String?, payload: String?) {

        if ("aerobar_tracking_updated".equals(type, ignoreCase = true) ||
            "aerobar_tracking_updated_v2".equals(type, ignoreCase = true)) {

            // Parses the payload with the Gson instance configured for the current user agent
            // name.
            val msgBody: AerobarTrackingData? = BaseGsonParser.getGson(
                CommonsHolder
                    .communicator.userAgentName
            )
                .fromJson(
                    payload,
                    AerobarTrackingData::class.java
                ) as AerobarTrackingData?

            var newAeroBarData: AeroBarData? = null

            // Finds the first bar on the stack whose id equals the message's aerobar id. If none
            // matches, no bar is changed.
            if ((msgBody != null) && msgBody.aerobarId != null) {
                for (aeroBarData in aeroBarStack) {
                    if ((msgBody.aerobarId == aeroBarData.id)) {
                        newAeroBarData = aeroBarData
                        break
                    }
                }
            }

            if (newAeroBarData != null) {
                val aerobarId = msgBody!!.aerobarId
                val state = msgBody.state
                var stateData: StateData? = null
                // Searches the config for the entry with the same aerobar id, then for its state
                // with the same name. The first match with data ends both loops.
                if (aerobarId != null && state != null) {
                    val aerobarUIConfig = config
                    val stateConfigList =
                        aerobarUIConfig?.stateConfig
                    if ((aerobarUIConfig != null) && (stateConfigList != null)) {
                        for (stateConfigItem in stateConfigList) {
                            if ((stateConfigItem != null) && (stateConfigItem.aerobarId != null)) {
                                if (((stateConfigItem.aerobarId == aerobarId)) && (stateConfigItem.states != null)) {
                                    for (stateItem in stateConfigItem.states!!) {
                                        if ((stateItem != null) && (stateItem.stateName != null)) {
                                            if (((stateItem.stateName == state)) && (stateItem.stateData != null)) {
                                                stateData = stateItem.stateData
                                                break
                                            }
                                        }
                                    }
                                    if (stateData != null) {
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
                if (stateData != null) {
                    val uiRightContainer = stateData.rightContainer
                    if (uiRightContainer != null) {
                        if ((msgBody.rightContainer != null)) {
                            // The config's own text objects are changed and then assigned to the
                            // bar, so the bar and the config share them and later messages
                            // overwrite both.
                            if (uiRightContainer.title != null) {
                                uiRightContainer.title!!.text = msgBody.rightContainer!!.title
                            }
                            if (uiRightContainer.subtitle != null) {
                                uiRightContainer.subtitle!!.text = msgBody.rightContainer!!.subtitle
                            }
                            newAeroBarData.compoundBtnActionTitleData = uiRightContainer.title
                            newAeroBarData.compoundBtnActionSubtitleData = uiRightContainer.subtitle
                            newAeroBarData.compoundBtnActionBgColor = uiRightContainer.bgColor
                            newAeroBarData.compoundBtnActionBorderColor =
                                uiRightContainer.borderColor
                        }
                    }
                    // The title and subtitle are replaced only with non-empty values, so an empty
                    // field keeps the current text.
                    if (!TextUtils.isEmpty(msgBody.title)) {
                        newAeroBarData.title = msgBody.title
                    }
                    if (!TextUtils.isEmpty(msgBody.subtitle)) {
                        newAeroBarData.subtitle = msgBody.subtitle
                    }
                }
                // Notifies listeners even when no matching state data was found, flagged as a
                // non-internet change.
                notifyListeners(false)
            }
            // The tracking batch is sent whenever the message carries tracking data, whether or
            // not a bar matched.
            if (com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider != null) {
                if ((com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider != null) &&
                    (msgBody?.rightContainer != null) && (msgBody.rightContainer!!
                        .trackingDataList != null)
                ) {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider
                        ?.trackBatch(msgBody.rightContainer!!.trackingDataList)
                }
            }
        } else if ("aerobar_updated".equals(type, ignoreCase = true)) {
            fetchAeroBarData()
        } else {
            AeroBarTrackingHelper.trackEvent(
                "aerobar_funnel", "aerobar_api_not_called",
                "aerobar type mismatch", type
            )
        }
    }

    fun updateSavedCartIds(isAdded: Boolean, cartId: String) {
        // Set semantics: adding an existing id or removing an absent one changes nothing.
        if (isAdded) savedCartIds.add(cartId) else savedCartIds.remove(cartId)
    }

    fun setRatingAnimationPlayedById(played: Boolean, cartId: String?) {
        // Matches ids ignoring case and updates only the first matching bar.
        for (item in aeroBarStack) {
            if (item != null && item.id != null &&
                item.id.equals(cartId, ignoreCase = true)
            ) {
                item.setRatingAnimationPlayed(played)
                return
            }
        }
    }

    /**
     * Hands the aerobar fetch's outcome back to the manager that started it.
     */
    class ManagerCallback(val manager: AeroBarManager) : AeroBarClickListener

    companion object {

        @JvmField
        val defaultDimension: Float? = 20f

        /**
         * Reads the stored type once and caches it in AeroBarHelper, falling back to
         * "aerobar_type_2" when it is missing. Returns whether the cached value equals that
         * string.
         */
        @JvmStatic
        fun isAerobarType2(): Boolean
            {
                if (AeroBarHelper.aerobarType == null) {
                    AeroBarHelper.aerobarType = BasePreferencesManager.getString(
                        "aerobaruiconfig", "aerobar_type_2"
                    )
                    if (AeroBarHelper.aerobarType == null) {
                        AeroBarHelper.aerobarType = "aerobar_type_2"
                    }
                }
                return AeroBarHelper.aerobarType != null && AeroBarHelper.aerobarType.equals(
                    "aerobar_type_2"
                )
            }

        @JvmField
        val instance = AeroBarManager()

        @JvmStatic
        fun getInstance(): AeroBarManager = instance

        /** Whether any aero bar is on the stack now. */
        @JvmStatic
        fun hasAeroBars(): Boolean = instance.aeroBarStack.isNotEmpty()
    }
}
