/*
 * Connects a tracking-page data source to LiveData that screens observe. Each request method
 * passes the data source a callback, either this repository or an anonymous object, and that
 * callback writes a success, error or loading state into one of the exposed LiveData fields. Page
 * fetches, fallback polls and realtime messages feed crystalResponse and mqttPayload. Follow-up
 * actions feed actionItem and actionResponse, and calls that change the order post true to
 * orderStatus. The stored postback and extra-parameter JSON strings and the explorerEnded flag are
 * shared state that later requests merge into or report. Most writes use setValue, so those
 * callbacks must run on the main thread; mqttPayload and orderStatus are only written with
 * postValue.
 */
package com.zomato.crystal.repository

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.refreshAction.data.RefreshCrystalPageData
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.communicator.EventTracker
import com.zomato.crystal.data.CrystalActionApiData
import com.zomato.crystal.data.CrystalActionResponse
import com.zomato.crystal.data.CrystalFallbackResponse
import com.zomato.crystal.data.CrystalResponseV2
import com.zomato.crystal.data.InstructionCallback
import com.zomato.crystal.data.InstructionData
import com.zomato.crystal.data.InstructionResponse
import com.zomato.crystal.data.MarkerType
import com.zomato.crystal.data.MqttCrystalTrackingMessage
import com.zomato.crystal.data.MqttCrystalTrackingMessagePayload
import com.zomato.crystal.data.OtofClaimResponse
import com.zomato.crystal.init.InitializationException
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.crystal.util.ActionDispatcher
import com.zomato.crystal.util.TrackingHelper
import com.zomato.notifications.permission.NotificationPermissionFragment
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionCallback2
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import java.io.Serializable
import java.io.UnsupportedEncodingException

/**
 * Passes itself as the callback for page fetches, action execution and instruction submission, so
 * the onSuccess, onFailure and onError overrides below receive those results.
 */
class CrystalRepository2(@JvmField val dataFetcher: CrystalDataSource) : TabRepository, ActionCallback, InstructionCallback {

    @JvmField val crystalResponse = MutableLiveData<Resource<CrystalResponseV2>>()
    @JvmField val apiCallResponse = MutableLiveData<Resource<CrystalResponseV2>>()
    @JvmField val actionResponse = MutableLiveData<CrystalActionResponse>()
    @JvmField val orderStatus = MutableLiveData<Boolean>()
    @JvmField val alertData = MutableLiveData<Resource<AlertData>>()
    @JvmField val mqttPayload = MutableLiveData<MqttCrystalTrackingMessagePayload?>()
    @JvmField val actionItem = MutableLiveData<ActionItemData>()
    @JvmField val loading = MutableLiveData<Boolean>()

    /**
     * JSON string whose keys sendPageInteraction spreads into the top level of the postback map.
     */
    @JvmField var postbackParams : String? = null
    /**
     * JSON string whose keys performApiCall merges into every API-call post body, overriding keys
     * of the same name.
     */
    @JvmField var extraParams : String? = null
    /**
     * No method here clears it, so once set it stays true for this instance and
     * checkExplorerStatus returns 1 from then on.
     */
    @JvmField var explorerEnded = false


    override fun getCrystalResponseLiveData(): MutableLiveData<Resource<CrystalResponseV2>> = crystalResponse

    override fun getApiCallResponseLiveData(): MutableLiveData<Resource<CrystalResponseV2>> = apiCallResponse

    override fun getActionResponseLiveData(): MutableLiveData<CrystalActionResponse> = actionResponse

    override fun getOrderStatusLiveData():  MutableLiveData<Boolean> = orderStatus

    override fun getMqttPayloadLiveData(): MutableLiveData<MqttCrystalTrackingMessagePayload?> = mqttPayload

    override fun getAlertLiveData():MutableLiveData<Resource<AlertData>> = alertData

    override fun getActionItemLiveData(): MutableLiveData<ActionItemData> = actionItem

    override fun getLoadingLiveData(): MutableLiveData<Boolean> = loading

    override fun refreshTab(tabID: String) {
        // On success, EndTabCallback posts true to orderStatus; a failure changes nothing.
        dataFetcher.markOrderDelivered(tabID, EndTabCallback(this))
    }

    override fun markExplorerEnded() {
        explorerEnded = true
    }

    /**
     * Returns 1 when the explorer end time for the tab has passed or the explorer was marked as ended, else 0.
     */
    fun checkExplorerStatus(tabID: String?): Int {
        // A missing preference reads as 0, so without a stored end time only the explorerEnded
        // flag can give 1. For example, a stored time of 1000 read when the clock is 2000 gives
        // 1000 > 0, so the result is 1.
        return if ((BasePreferencesManager.getLong("explorer_end_time$tabID", 0L) > 0L &&
                System.currentTimeMillis() - BasePreferencesManager.getLong("explorer_end_time$tabID", 0L) > 0L) ||
            explorerEnded
        ) {
            1
        } else {
            0
        }
    }

    override fun onError(error: Throwable?) {
        // Errors from this path go to alertData, while onFailure reports into crystalResponse
        // instead.
        alertData.value = Resource.error(error?.message)
    }

    override fun onSuccess(tabResponse: Serializable) {
        // Any response type other than these two is dropped without updating any LiveData.
        if (tabResponse is CrystalResponseV2) {
            crystalResponse.value = Resource.success(tabResponse)
        } else if (tabResponse is CrystalActionResponse) {
            actionResponse.value = tabResponse
        }

    }

    override fun onFailure(error: Throwable?) {
         crystalResponse.value = Resource.error(error?.message)
    }

    override fun performAction(tabID: String, actionType: String) {
        dataFetcher.sendPurchaseWidgetAction(tabID, actionType)
    }

    override fun refreshCrystalResponse() {
        // Assigning the current value again re-dispatches it to active observers, so they redraw
        // without a network call.
        crystalResponse.value = crystalResponse.value
    }

    override fun fetchFallbackResponse(tabID: String, status: String, extra: String?) {
        loading.value = true
        // The explorer status is sent as the string "1" or "0".
        dataFetcher.pollOrderStatus(tabID, status,checkExplorerStatus(tabID).toString(),
            object : PollStatusCallback {
                override fun onCrystalResponse(tabResponse: Serializable) {
                    loading.value = false
                    var responseKey: String? = null
                    (tabResponse as? CrystalFallbackResponse)?.apply {
                        if (crystalV2Data != null) {
                            responseKey = "crystal"
                            crystalResponse.value = Resource.success(crystalV2Data)
                        } else if (mqttData != null) {
                            responseKey = "mqtt"
                            mqttPayload.postValue(mqttData?.mqttCrystalTrackingMessagePayload)
                        }

                        OrderTrackingSDK.getClientHandler().trackEvent(
                            "CRYSTAL_FALLBACK_RESPONSE",
                            "success",
                            responseKey
                        )

                    } ?: run {
                        // Anything else, including null, goes through the error path, which clears
                        // loading again and tracks the failure with the message "No Response".
                        onError2(Throwable("No Response"))
                    }

                }

                override fun onError2(error: Throwable?) {
                    loading.value = false
                    OrderTrackingSDK.getClientHandler().trackEvent(
                        "CRYSTAL_FALLBACK_RESPONSE",
                        "failed",
                        error?.message
                    )
                }

            },extra)
    }

    @Throws(UnsupportedEncodingException::class)
    override fun executeCrystalAction(
        crystalActionApiData: CrystalActionApiData,
        callback: com.zomato.ui.atomiclib.data.action.ActionCallback?
    ) {
        dataFetcher.performAction(crystalActionApiData, this, callback)
    }

    override fun performApiCall(data: ApiCallActionData?) {
        apiCallResponse.value = Resource.loading()
        // The order of the two putAll calls decides which value wins. With a post body of {"a":1}
        // and extra params of {"a":2,"b":3}, the merged body becomes {"a":2,"b":3}.
        val postParamsMap = ActionDispatcher.jsonToMap(data?.postBody)
        val getParamsMap = ActionDispatcher.jsonToMap(extraParams)
        val combinedMap = linkedMapOf<String, Any>()
        combinedMap.putAll(postParamsMap)
        combinedMap.putAll(getParamsMap)
        // If data is null nothing is written back, but the fetch below still runs with null.
        data?.postBody = com.zomato.crystal.init.OrderTrackingSDK.getGsonInstance().toJson(combinedMap)

        dataFetcher.fetchActionData(data,object : ApiCallActionCallback {
            override fun onCrystalResponse(tabResponse: Serializable) {
                (tabResponse as? CrystalResponseV2)?.let {
                    apiCallResponse.value = Resource.success(it)
                }
            }

            override fun onError2(error: Throwable?) {
                apiCallResponse.value = Resource.error(error?.message)
            }

        })
    }

    override fun sendPageInteraction(
        tabID: String,
        canShowAppRatingBlocker: Boolean,
        interactionSource: String,
        data: RefreshCrystalPageData?,
        map: MutableMap<String, String>?,
        blockerData: String?
    ) {
        val interactionMap = HashMap<String, Any>().apply {
            put("tab_id", tabID)
            // Booleans are sent as 1 or 0 throughout this map.
            put("can_show_app_rating_blocker",
                if (canShowAppRatingBlocker) {
                    1
                } else {
                    0
                })

            val versionWhenUserLastRated = BasePreferencesManager.getInt("app_rating_dismiss_version", 0)

            // Throws UninitializedPropertyAccessException before any request is made when this
            // global is unset.
            if (com.library.zomato.commonskit.communicator == null) {
                throw UninitializedPropertyAccessException("lateinit property communicator has not been initialized")
            }
            put("has_user_rated_current_version",
                if (versionWhenUserLastRated == NetworkConfigHolder.getConfig("Zomato").appVersion) {
                    1
                } else {
                    0
                })

        }

        // The flag stays true below API 33 or when the lookup throws, so in those cases
        // is_push_permission_asked is always sent as 1.
        var areNotificationEnabled = true
        try {
            val manager =
                ResourceUtils.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                areNotificationEnabled = manager.areNotificationsEnabled()
            }
        } catch (e: Exception) {
            AtomicLibGlobals.logThrowable(e)
        }

        if (!areNotificationEnabled) {
            // permission was asked within the last 15 days and the permission screen is not showing
            val isPushPermissionProtractionEligible = BasePreferencesManager.getBoolean("push_permission_asked", false) &&
                System.currentTimeMillis() - BasePreferencesManager.getLong("push_permission_asked_ts", 0L) < 1296000000L &&
                    !NotificationPermissionFragment.isShowing

            interactionMap["is_push_permission_asked"] = when (isPushPermissionProtractionEligible) {
                true -> 1
                false -> 0
            }
        } else {
            interactionMap["is_push_permission_asked"] = 1
        }

        interactionSource.let {
            interactionMap["source"] = it
        }
        // The common params are added after source, and the caller's map is added last. On a
        // duplicate key the later entry replaces the earlier one, so map can override every key
        // above.
        interactionMap.putAll(NetworkUtils.getCommonParams())
        blockerData?.let { interactionMap["blocker_data"] = it }
        map?.let { interactionMap.putAll(it) }

        val postBack = HashMap<String, Any>().apply {

            putAll(ActionDispatcher.jsonToMap(postbackParams))

            // Native-action postback params override page-response ones of the same key. The
            // merged map is sent as a single JSON string, and any exception turns it into an empty
            // string.
            this["postback_params"] = try {
                val pageApiPostbackParams = ActionDispatcher.jsonToMap(crystalResponse.value?.data?.orderDetails?.postbackParams)
                val nativeActionpostbackParams = ActionDispatcher.jsonToMap(data?.postbackParams)
                val combinedPostbackParams = linkedMapOf<String, Any>()

                combinedPostbackParams.putAll(pageApiPostbackParams)
                combinedPostbackParams.putAll(nativeActionpostbackParams)
                com.zomato.crystal.init.OrderTrackingSDK.getClientHandler().toJson(combinedPostbackParams)
            } catch (e: Exception) {
                AtomicLibGlobals.logThrowable(e)
                ""
            }

            this["has_explorer_ended"] = checkExplorerStatus(tabID)

        }


        // The result arrives through this class's onSuccess or onFailure, which replace this
        // loading state.
        crystalResponse.value = Resource.loading()

        dataFetcher.fetchData(interactionMap,postBack,this)
    }

    override fun setPostbackParams(postbackParams: String?) {
        this.postbackParams = postbackParams
    }

    override fun setExtraParams(params: String?) {
        extraParams = params
    }

    override fun getPostbackParams() = postbackParams
    override fun getExtraParams() = extraParams

    override fun onSuccess(response: InstructionResponse) {
        // setValue dispatches each item at once to active observers; the LiveData itself keeps
        // only the last item.
        response.successActionList?.forEach {
            actionItem.value = it
        }
    }

    @Throws(InitializationException::class)
    override fun handleRealtimeMessage(
        type: String,
        message: String?,
        tabID: String
    ): Boolean {

        // The return value tells the caller whether the message type was handled and produced an
        // update.
        when (type) {
            "order_tracking_updated" -> {
                // Tracked before parsing, so null or unparseable messages are still logged, with
                // an empty string standing in for null.
                OrderTrackingSDK.getClientHandler().trackEvent(
                    "riderTracking",
                    tabID,
                    "ZOMATO_ANDROID_MQTT",
                    message ?: ""
                )
                message?.let {
                    val messageData =
                        OrderTrackingSDK.getGsonInstance()
                            .fromJson(it, MqttCrystalTrackingMessage::class.java)
                    // A null parse result skips this block and falls through to return false.
                    messageData?.let {
                        messageData.mqttCrystalTrackingMessagePayload?.let { payload ->
                            payload.markers?.takeIf { it.isNotEmpty() }?.find {
                                it.type == MarkerType.RIDER
                            }?.let {
                                it.trackingData?.let { pingData->
                                    pingData.pingId?.let { pingId ->
                                        TrackingHelper.trackPingJourney(
                                            crystalResponse.value?.data?.orderDetails?.tabId,
                                            crystalResponse.value?.data?.status,
                                            pingId,
                                            it.latitude,
                                            it.longitude,
                                            TrackingHelper.CrystalCheckpoint.REPO_SET_LIVE_DATA,
                                            OrderTrackingSDK.getClientHandler().toJson(payload)
                                        )

                                        // Missing coordinates are reported as 0.0 here, while the
                                        // journey log above receives them as they are.
                                        OrderTrackingSDK.getClientHandler().pingTracker.updatePingStatus(pingId,
                                            "received",
                                            it.latitude ?: 0.0,
                                            it.longitude ?: 0.0,
                                            null)
                                    }
                                }
                            }
                        }
                        // The payload is posted even when no rider ping was found.
                        mqttPayload.postValue(messageData.mqttCrystalTrackingMessagePayload)
                        return true
                    }
                }
                return false

            }

            "order_status_updated" -> {
                // Only signals that the status changed; observers must fetch the new state
                // themselves.
                orderStatus.postValue(true)
                return true
            }

            else -> {
                return false
            }
        }
    }

    override fun submitInstructions(
        tabID: String,
        instructionList: ArrayList<InstructionData>
    ) {
        dataFetcher.addCookingInstructions(tabID,instructionList,this)
    }

    override fun submitInstruction(tabID: String, instruction: InstructionData) {
        dataFetcher.addDeliveryInstructions(tabID,instruction,this)
    }

    override fun claimOtof(tabID: String, type: String) {
        dataFetcher.claimOtof(tabID,type, object : ResourceCallback<OtofClaimResponse.Container?> {

            override fun onSuccess(result: OtofClaimResponse.Container?) {
                // orderStatus is posted before the action item and the analytics event.
                orderStatus.postValue(true)
                result?.response?.actionData?.let {
                    actionItem.value = it
                }

                com.zomato.crystal.init.OrderTrackingSDK.getClientHandler().logEvent("O2_OTOF_CLAIM_SUCCESSFUL",null)
            }

            override fun onFailure(error: Throwable?) {

            }

        })
    }
}
