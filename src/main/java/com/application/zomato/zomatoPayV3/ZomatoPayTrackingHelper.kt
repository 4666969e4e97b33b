/*
 * Builds and sends analytics events for a payment cart, its transaction page and a few related
 * screens. Each track method turns its arguments into a LinkedHashMap keyed "var3", "var4" and so
 * on, and most add latitude, longitude and a page id through addLocationParams. The map then goes
 * one of two ways: to UIKitTrackingDispatcher.trackEvent together with a ClickTrackable, or to
 * dispatchTrackingData, which merges it into the payloads of server-supplied TrackingData entries
 * and logs them to Jumbo. Other methods fill an EventRecord builder directly and send it. Every
 * method except trackTap does its work inside executeAsync, so the caller never waits and any
 * exception is printed instead of thrown. The object keeps no mutable state, so its methods may be
 * called in any order.
 */
package com.application.zomato.zomatoPayV3

import com.library.zomato.commonskit.commons.CleverTapHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.TrackerHelper
import com.library.zomato.ordering.watch.TrackingDestination
import com.library.zomato.ordering.watch.TrackingDestination.CLEVERTAP
import com.library.zomato.ordering.watch.TrackingDestination.JUMBO
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.init.providers.TrackingPayloadHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Stateless singleton; the merge helpers used in dispatchTrackingData are reached through the
 * TrackingPayloadHelper type, not through this instance.
 */
object ZomatoPayTrackingHelper : TrackingPayloadHelper {

    /**
     * Encodes the onlineCart flag for the var10 key: true gives "1" and false gives "0".
     */
    private fun booleanToFlag(value: Boolean) = if (value) "1" else "0"

    // Runs the block in the background; any failure is only printed.
    fun executeAsync(block: () -> Unit) {
        // GlobalScope is not tied to any screen lifecycle, so an event still goes out after the
        // calling screen is gone. Dispatchers.Default is a thread pool, so two events queued one
        // after the other are not guaranteed to be sent in that order.
        GlobalScope.launch(Dispatchers.Default) {
            try{
                block.invoke()
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Runs on the caller's thread, unlike the other track methods. With no trigger the map is
     * empty and only the "tap" event with its provider data is sent.
     */
    fun trackTap(trackingDataProvider: ClickTrackable, trigger: String? = null) {
        val trackingDataMap = LinkedHashMap<String, String?>()
        if (trigger != null) {
            trackingDataMap["var3"] = trigger
        }
        // The cast only changes the static type, so the same map instance, nullable values
        // included, is what trackEvent receives.
        UIKitTrackingDispatcher.trackEvent(trackingDataProvider, "tap", trackingDataMap as Map<String, Any>)
    }

    fun trackCartLoadSuccess(
        trackingDataProvider: ClickTrackable?,
        sdkVersion: String?,
        onlineCart: Boolean,
        source: String?,
        previousSearchId: String?
    ) = executeAsync {
        val trackingDataMap = LinkedHashMap<String, String?>()
        // Source is reported only for offline carts. Null and "" both become "", so var3 is
        // present but blank; online carts leave var3 out entirely.
        if (!onlineCart) {
            trackingDataMap["var3"] = if (source.isNullOrEmpty()) "" else source
        }
        trackingDataMap["var10"] = booleanToFlag(onlineCart)
        trackingDataMap["var11"] = previousSearchId
        // The stored "timestamp" string, default "0", is parsed to Long and printed back, which
        // normalises it: "0042" becomes "42". A non-numeric value throws here, and executeAsync
        // catches it, so no page_success event is sent.
        trackingDataMap["var12"] = BasePreferencesManager.getString("timestamp", "0").toLong().toString()
        addLocationParams(trackingDataMap, sdkVersion)

        // With no provider the map is built but nothing is sent.
        trackingDataProvider?.let {
            UIKitTrackingDispatcher.trackEvent(it, "page_success", trackingDataMap as Map<String, Any>)
        }
    }

    fun trackCartRetryPayAttempt(
        tipAmount: String?,
        paymentCategory: String,
        inputAmount: String?,
        finalAmount: String?,
        onlineCart: Boolean,
        sdkVersion: String?,
        trackingDataList: List<TrackingData>?
    ) = executeAsync {
        // Retry attempt payload: var3 is the tip, var4 the payment category, and var6/var7 the
        // input and final amounts. It is sent as "tap5" only for TrackingData entries that define
        // that event.
        val trackingDataMap = LinkedHashMap<String, String?>()
        trackingDataMap["var3"] = tipAmount
        trackingDataMap["var4"] = paymentCategory
        trackingDataMap["var6"] = inputAmount
        trackingDataMap["var7"] = finalAmount
        trackingDataMap["var10"] = booleanToFlag(onlineCart)
        addLocationParams(trackingDataMap, sdkVersion)

        dispatchTrackingData(
            trackingDataList = trackingDataList,
            event = "tap5",
            additionalBaseTrackingParams = trackingDataMap,
            trackingTarget = JUMBO
        )
    }

    fun trackCartPayAttempt(
        paymentCategory: String?,
        inputAmount: String?,
        finalAmount: String?,
        onlineCart: Boolean,
        sdkVersion: String?,
        currentPromoCode: String?,
        currentPromoCodeState: String?,
        trackingDataProvider: ClickTrackable?,
        trigger: String
    ) = executeAsync {
        // Payment attempt reports two differently shaped maps. The Jumbo map keeps amounts in
        // var6/var7 and includes location.
        val jumboTrackingDataMap = LinkedHashMap<String, String?>()
        jumboTrackingDataMap["var4"] = paymentCategory
        jumboTrackingDataMap["var6"] = inputAmount
        jumboTrackingDataMap["var7"] = finalAmount
        jumboTrackingDataMap["var10"] = booleanToFlag(onlineCart)
        addLocationParams(jumboTrackingDataMap, sdkVersion)

        // The CleverTap map shifts the amounts: the final amount goes in var5 and the input amount
        // in var6. var7/var8 then carry the promo code and its state, which are added only for
        // offline carts, with null sent as "".
        val clevertapTrackingDataMap = LinkedHashMap<String, String?>()
        clevertapTrackingDataMap["var5"] = finalAmount
        clevertapTrackingDataMap["var6"] = inputAmount
        if (!onlineCart) {
            clevertapTrackingDataMap["var7"] = currentPromoCode ?: ""
            clevertapTrackingDataMap["var8"] = currentPromoCodeState ?: ""
        }
        clevertapTrackingDataMap["var10"] = booleanToFlag(onlineCart)

        trackingDataProvider?.let {
            // The event name is the caller's trigger, not a fixed string. Nothing is sent when the
            // provider is null.
            UIKitTrackingDispatcher.trackEvent(it, trigger, jumboTrackingDataMap as Map<String, Any>, clevertapTrackingDataMap as Map<String, Any>)
        }
    }

    fun trackCartPollingFinished(
        tipAmount: String?,
        paymentOrderId: String?,
        inputAmount: String?,
        finalAmount: String?,
        onlineCart: Boolean,
        pollingTime: Long,
        pollingRetryCount: Int,
        finalPollResult: String?,
        sdkVersion: String?,
        trackingDataList: List<TrackingData>
    ) = executeAsync {
        // Polling summary: var4 holds the payment order id, var12/var13 the polling time and retry
        // count as decimal strings, and var14 the final poll result.
        val trackingDataMap = LinkedHashMap<String, String?>()
        trackingDataMap["var3"] = tipAmount
        trackingDataMap["var4"] = paymentOrderId
        trackingDataMap["var6"] = inputAmount
        trackingDataMap["var7"] = finalAmount
        trackingDataMap["var10"] = booleanToFlag(onlineCart)
        trackingDataMap["var12"] = pollingTime.toString()
        trackingDataMap["var13"] = pollingRetryCount.toString()
        trackingDataMap["var14"] = finalPollResult
        addLocationParams(trackingDataMap, sdkVersion)

        dispatchTrackingData(
            trackingDataList = trackingDataList,
            event = "polling_finished",
            additionalBaseTrackingParams = trackingDataMap,
            trackingTarget = JUMBO
        )
    }

    fun trackCartPaySuccess(
        tipAmount: String?,
        orderId: String?,
        inputAmount: String?,
        finalAmount: String?,
        onlineCart: Boolean,
        currentPromoCode: String?,
        currentPromoCodeState: String?,
        sdkVersion: String?,
        trackingDataProvider: ClickTrackable?
    ) = executeAsync {
        // Same two-map layout as trackCartPayAttempt. The Jumbo map also carries the tip in var3
        // and the order id in var4, and the event is fixed to "pay_success".
        val jumboTrackingDataMap = LinkedHashMap<String, String?>()
        jumboTrackingDataMap["var3"] = tipAmount
        jumboTrackingDataMap["var4"] = orderId
        jumboTrackingDataMap["var6"] = inputAmount
        jumboTrackingDataMap["var7"] = finalAmount
        jumboTrackingDataMap["var10"] = booleanToFlag(onlineCart)
        addLocationParams(jumboTrackingDataMap, sdkVersion)

        val clevertapTrackingDataMap = LinkedHashMap<String, String?>()
        clevertapTrackingDataMap["var5"] = finalAmount
        clevertapTrackingDataMap["var6"] = inputAmount
        if(!onlineCart) {
            clevertapTrackingDataMap["var7"] = currentPromoCode ?: ""
            clevertapTrackingDataMap["var8"] = currentPromoCodeState ?: ""
        }
        clevertapTrackingDataMap["var10"] = booleanToFlag(onlineCart)

        trackingDataProvider?.let {
            UIKitTrackingDispatcher.trackEvent(it, "pay_success", jumboTrackingDataMap as Map<String, Any>, clevertapTrackingDataMap as Map<String, Any>)
        }
    }

    fun trackCartPayFailure(
        tipAmount: String?,
        orderId: String?,
        inputAmount: String?,
        finalAmount: String?,
        onlineCart: Boolean,
        currentPromoCode: String?,
        currentPromoCodeState: String?,
        sdkVersion: String?,
        trackingDataProvider: ClickTrackable?
    ) = executeAsync {
        // Same layout as trackCartPaySuccess, sent as "pay_failure", so the two events can be
        // compared key for key.
        val jumboTrackingDataMap = LinkedHashMap<String, String?>()
        jumboTrackingDataMap["var3"] = tipAmount
        jumboTrackingDataMap["var4"] = orderId
        jumboTrackingDataMap["var6"] = inputAmount
        jumboTrackingDataMap["var7"] = finalAmount
        jumboTrackingDataMap["var10"] = booleanToFlag(onlineCart)
        addLocationParams(jumboTrackingDataMap, sdkVersion)

        val clevertapTrackingDataMap = LinkedHashMap<String, String?>()
        clevertapTrackingDataMap["var5"] = finalAmount
        clevertapTrackingDataMap["var6"] = inputAmount
        if(!onlineCart) {
            clevertapTrackingDataMap["var7"] = currentPromoCode ?: ""
            clevertapTrackingDataMap["var8"] = currentPromoCodeState ?: ""
        }
        clevertapTrackingDataMap["var10"] = booleanToFlag(onlineCart)

        trackingDataProvider?.let {
            UIKitTrackingDispatcher.trackEvent(it, "pay_failure", jumboTrackingDataMap as Map<String, Any>, clevertapTrackingDataMap as Map<String, Any>)
        }
    }

    fun trackCartChangedPaymentMethod(
        tipAmount: String?,
        newPaymentMethod: String?,
        inputAmount: String?,
        finalAmount: String?,
        onlineCart: Boolean,
        sdkVersion: String?,
        trackingDataList: List<TrackingData>?
    ) = executeAsync {
        // Payment method change: var4 holds the newly chosen method. It is sent as "tap6" through
        // the server-supplied tracking entries.
        val trackingDataMap = LinkedHashMap<String, String?>()
        trackingDataMap["var3"] = tipAmount
        trackingDataMap["var4"] = newPaymentMethod
        trackingDataMap["var6"] = inputAmount
        trackingDataMap["var7"] = finalAmount
        trackingDataMap["var10"] = booleanToFlag(onlineCart)
        addLocationParams(trackingDataMap, sdkVersion)

        dispatchTrackingData(
            trackingDataList = trackingDataList,
            event = "tap6",
            additionalBaseTrackingParams = trackingDataMap,
            trackingTarget = JUMBO
        )
    }

    fun trackCartLoadFailure(
        resId: String?,
        onlineCart: Boolean
    ) {
        // run only wraps the call and adds no behaviour. The event goes straight to EventRecord,
        // so it fires even without any TrackingData configuration.
        run {
            executeAsync {
                EventRecord.Builder().apply {
                    eventName = "gold_special_cart_load_failed"
                    var1 = resId
                    // Location and the online flag reuse var8, var9 and var10 to match the
                    // map-based events, but no page id (var15) is set here.
                    setVar(8, LocationHelper.getLatitude().toString())
                    setVar(9, LocationHelper.getLongitude().toString())
                    setVar(10, booleanToFlag(onlineCart))
                    send()
                }
            }
        }
    }

    fun trackCartCapsuleStartTyping(
        inputAmount: String?,
        finalAmount: String?,
        onlineCart: Boolean,
        sdkVersion: String?,
        trackingDataProvider: ClickTrackable?
    ) = executeAsync {
        // Typing in the amount capsule is reported as "start_typing" through the provider, with
        // the same amount and location keys as the back-press and focus-loss events.
        val trackingDataMap = LinkedHashMap<String, String?>()
        trackingDataMap["var6"] = inputAmount
        trackingDataMap["var7"] = finalAmount
        trackingDataMap["var10"] = booleanToFlag(onlineCart)
        addLocationParams(trackingDataMap, sdkVersion)

        trackingDataProvider?.let {
            UIKitTrackingDispatcher.trackEvent(it, "start_typing", trackingDataMap as Map<String, Any>)
        }
    }

    fun trackCartBackPressed(
        inputAmount: String?,
        finalAmount: String?,
        onlineCart: Boolean,
        sdkVersion: String?,
        trackingDataList: List<TrackingData>?
    ) = executeAsync {
        // Back press is reported as "tap1", carrying only the amounts, the online flag and
        // location.
        val trackingDataMap = LinkedHashMap<String, String?>()
        trackingDataMap["var6"] = inputAmount
        trackingDataMap["var7"] = finalAmount
        trackingDataMap["var10"] = booleanToFlag(onlineCart)
        addLocationParams(trackingDataMap, sdkVersion)

        dispatchTrackingData(
            trackingDataList = trackingDataList,
            event = "tap1",
            additionalBaseTrackingParams = trackingDataMap,
            trackingTarget = JUMBO
        )
    }

    fun trackCartCapsuleFocusLoss(
        inputAmount: String?,
        finalAmount: String?,
        onlineCart: Boolean,
        sdkVersion: String?,
        trackingDataList: List<TrackingData>?
    ) = executeAsync {
        // Same payload as trackCartBackPressed, under the event "focus_loss".
        val trackingDataMap = LinkedHashMap<String, String?>()
        trackingDataMap["var6"] = inputAmount
        trackingDataMap["var7"] = finalAmount
        trackingDataMap["var10"] = booleanToFlag(onlineCart)
        addLocationParams(trackingDataMap, sdkVersion)

        dispatchTrackingData(
            trackingDataList = trackingDataList,
            event = "focus_loss",
            additionalBaseTrackingParams = trackingDataMap,
            trackingTarget = JUMBO
        )
    }

    fun trackTransactionLoadFailure(source: String?, orderId: String?) = executeAsync {
        // Unlike the cart events, this record carries no location and no online flag, only the
        // source in var3 and the order id in var4.
        EventRecord.builder().apply {
            eventName = "gold_special_transaction_page_load_failed"
            var3 = source
            var4 = orderId
            send()
        }
    }

    fun trackTransactionPageLoadSuccess(
        source: String?,
        orderId: String?,
        trackingDataList: List<TrackingData>
    ) = executeAsync {
        val trackingDataMap = LinkedHashMap<String, String?>()
        // A null source becomes "". No location params are added, so this page_success payload has
        // just var3 and var4.
        trackingDataMap["var3"] = source ?: ""
        trackingDataMap["var4"] = orderId

        dispatchTrackingData(
            trackingDataList = trackingDataList,
            event = "page_success",
            additionalBaseTrackingParams = trackingDataMap,
            trackingTarget = JUMBO
        )
    }

    /**
     * Sends a bare named event with no variables.
     */
    fun trackHistoryPageChatTap() = executeAsync {
        EventRecord.builder().apply {
            eventName = "gold_history_chat_tap"
            send()
        }
    }

    fun trackResPageCardTap(
        resId: String?,
        resCityId: String?,
        subscriptionId: String?
    ) = executeAsync {
        EventRecord.builder().apply {
            eventName = "gold_special_res_page_card_tap"
            var1 = resId
            var2 = resCityId
            var5 = subscriptionId
            send()
        }
    }

    fun trackOrderItemModifyQuantity(
        resId: String?,
        orderJson: String?,
        type: String?
    ) = executeAsync {
        // var2 carries the order JSON string as given, and var3 the modification type.
        EventRecord.builder().apply {
            eventName = "PackagesCartModifyQuantity"
            var1 = resId
            var2 = orderJson
            var3 = type
            send()
        }
    }

    /**
     * pageId lands in var15; every caller passes its sdkVersion argument here. Latitude and
     * longitude are written with toString, and these puts overwrite any value a caller set earlier
     * under the same keys.
     */
    private fun addLocationParams(map: LinkedHashMap<String, String?>, pageId: String?) {
        map["var8"] = LocationHelper.getLatitude().toString()
        map["var9"] = LocationHelper.getLongitude().toString()
        map["var15"] = pageId
    }

    // Sends the payload of each tracking entry for the given event to the chosen destination.
    private fun dispatchTrackingData(
        trackingDataList: List<TrackingData>?,
        event: String,
        additionalBaseTrackingParams: LinkedHashMap<String, String?>,
        trackingTarget: TrackingDestination
    ) {
        // A null list is a no-op, so callers that pass null send nothing at all.
        if (trackingDataList == null) return
        trackingDataList.forEach { trackingData ->
            if (trackingData.tableName.isNullOrEmpty() && trackingTarget != CLEVERTAP) return@forEach

            // Only entries whose eventNames define a non-empty payload for this event are sent.
            // For example, with event "tap5", an entry lacking a tap5 payload contributes nothing,
            // so the server config decides which events actually fire.
            val eventMap = trackingData.eventNames?.getPayload(event)
            if(eventMap.isNullOrEmpty()) return@forEach

            when (trackingTarget) {
                JUMBO ->  {
                    val tableName = trackingData.tableName
                    if(tableName != null) {
                        val jMap = HashMap<String, Any>()
                        // The common payload is added first, then the event-specific payload, then
                        // the caller's varN map through addUnderScoreToParamsOfMap. All three feed
                        // one fresh map per entry.
                        TrackingPayloadHelper.addJumboPayloadToMap(trackingData.commonPayload, jMap)
                        TrackingPayloadHelper.addJumboPayloadToMap(eventMap, jMap)
                        TrackingPayloadHelper.addUnderScoreToParamsOfMap(jMap, additionalBaseTrackingParams)
                        // The table name "jevent" is special-cased: the map is turned into a
                        // JEvent and logged with logEvent. Any other table name is logged as a raw
                        // map under that table.
                        if (tableName == "jevent")
                            Jumbo.logEvent(UIKitTrackingDispatcher.buildJEvent(jMap))
                        else Jumbo.logEventMap(tableName, null, jMap)
                    }
                }

                CLEVERTAP -> {
                    // The CleverTap payload is merged in the same order as for Jumbo, into a fresh
                    // map.
                    val clEvent = HashMap<String, Any>()
                    TrackingPayloadHelper.addCleverTapPayloadToMap(trackingData.commonPayload, clEvent)
                    TrackingPayloadHelper.addCleverTapPayloadToMap(eventMap, clEvent)
                    TrackingPayloadHelper.addUnderScoreToParamsOfMap(clEvent, additionalBaseTrackingParams)
                    (clEvent["ename"] as? String)?.let {
                        val baseCleverTapEvent = TrackerHelper.buildBaseEvent(it)
                        clEvent.remove("ename")
                        baseCleverTapEvent.addProperties(clEvent)
                        CleverTapHelper.sendEvent(baseCleverTapEvent)
                    }
                }

                else -> {}
            }
        }
    }
}
