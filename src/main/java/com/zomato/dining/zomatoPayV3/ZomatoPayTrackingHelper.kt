/*
 * Entry point for the payment-flow tracking. Each trackCart* method wraps an action object in
 * executeAsync, so the event is built and sent on a background coroutine. The actions share flag,
 * appendDeviceFields and sendTrackingData for var10, location and SDK fields and the Jumbo
 * routing. trackTap, trackButtonAction and trackPageEvent call the global provider on the caller's
 * thread. sendTrackingData looks up each item's payload for a path and logs a merged map to its
 * table.
 */
package com.zomato.dining.zomatoPayV3

import com.library.zomato.jumbo2.Jumbo
import com.zomato.android.locationkit.utils.LocationHelper
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.init.providers.TrackingDestination
import com.zomato.ui.atomiclib.init.providers.TrackingProvider
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3CartPageResponse
import com.zomato.dining.zomatoPayV3.statusPage.data.ZPayDiningStatusPageData
import com.zomato.ui.atomiclib.data.button.ButtonData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

object ZomatoPayTrackingHelper: TrackingProvider {

    // Runs the block in the background; failures are printed instead of thrown
    fun executeAsync(block: () -> Unit) {
        // GlobalScope with Dispatchers.Default means the caller returns at once and two events may
        // run concurrently in any order. The job is tied to no screen's lifecycle.
        GlobalScope.launch(Dispatchers.Default) {
            try {
                block()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    /**
     * Encodes a boolean as "1" or "0"; each var10 in these actions comes from here.
     */
    @JvmStatic
    fun flag(flag: Boolean): String = if (flag) "1" else "0"

    /**
     * Overwrites var8, var9 and var15: latitude and longitude as text, then sdkVersion as given,
     * possibly null. Callers must not keep other data under those keys in the same map.
     */
    @JvmStatic
    fun appendDeviceFields(map: MutableMap<String, String?>, sdkVersion: String?) {
        map["var8"] = LocationHelper.getLatitude().toString()
        map["var9"] = LocationHelper.getLongitude().toString()
        map["var15"] = sdkVersion
    }

    /**
     * trigger becomes the event name, so one action class serves every attempt event the caller
     * names.
     */
    @JvmStatic
    fun trackCartPayAttempt(
        paymentCategory: String, inputAmount: String, finalAmount: String, onlineCart: Boolean, sdkVersion: String?,
        currentPromoCode: String?, currentPromoCodeState: String?, trackingDataProvider: ClickTrackable?, trigger: String
    ) = executeAsync(TrackCartPayAttemptAction(paymentCategory, inputAmount, finalAmount, onlineCart, sdkVersion,
        currentPromoCode, currentPromoCodeState, trackingDataProvider, trigger))

    /**
     * All arguments are captured now and read later on the background thread.
     */
    @JvmStatic
    fun trackCartPayFailure(
        tipAmount: String, orderId: String, inputAmount: String, finalAmount: String, onlineCart: Boolean, sdkVersion: String?,
        currentPromoCode: String?, currentPromoCodeState: String?, trackingDataProvider: ClickTrackable?
    ) = executeAsync(TrackCartPayFailureAction(tipAmount, orderId, inputAmount, finalAmount, onlineCart, sdkVersion,
        currentPromoCode, currentPromoCodeState, trackingDataProvider))

    @JvmStatic
    fun trackCartPaySuccess(
        tipAmount: String, orderId: String, inputAmount: String, finalAmount: String, onlineCart: Boolean, sdkVersion: String?,
        currentPromoCode: String?, currentPromoCodeState: String?, trackingDataProvider: ClickTrackable?
    ) = executeAsync(TrackCartPaySuccessAction(tipAmount, orderId, inputAmount, finalAmount, onlineCart, sdkVersion,
        currentPromoCode, currentPromoCodeState, trackingDataProvider))

    @JvmStatic
    fun trackCartChangedPaymentMethod(
        tipAmount: String, newPaymentMethod: String, inputAmount: String, finalAmount: String, onlineCart: Boolean,
        sdkVersion: String?, trackingDataList: List<TrackingData>?
    ) = executeAsync(TrackCartChangedPaymentMethodAction(tipAmount, newPaymentMethod, inputAmount, finalAmount, onlineCart,
        sdkVersion, trackingDataList))

    @JvmStatic
    fun trackCartRetryPayAttempt(
        tipAmount: String, paymentCategory: String, inputAmount: String, finalAmount: String, onlineCart: Boolean,
        sdkVersion: String?, trackingDataList: List<TrackingData>?
    ) = executeAsync(TrackCartRetryPayAttemptAction(tipAmount, paymentCategory, inputAmount, finalAmount, onlineCart,
        sdkVersion, trackingDataList))

    @JvmStatic
    fun trackCartCapsuleStartTyping(
        inputAmount: String, finalAmount: String, onlineCart: Boolean, sdkVersion: String?, trackingDataProvider: ClickTrackable?
    ) = executeAsync(TrackCartCapsuleStartTypingAction(inputAmount, finalAmount, onlineCart, sdkVersion, trackingDataProvider))

    @JvmStatic
    fun trackCartCapsuleFocusLoss(
        inputAmount: String, finalAmount: String, onlineCart: Boolean, sdkVersion: String?, trackingDataList: List<TrackingData>?
    ) = executeAsync(TrackCartCapsuleFocusLossAction(inputAmount, finalAmount, onlineCart, sdkVersion, trackingDataList))

    @JvmStatic
    fun trackCartBackPressed(
        inputAmount: String, finalAmount: String, onlineCart: Boolean, sdkVersion: String?, trackingDataList: List<TrackingData>?
    ) = executeAsync(TrackCartBackPressedAction(inputAmount, finalAmount, onlineCart, sdkVersion, trackingDataList))

    /**
     * onlineCart is true unless isOfflineMode is exactly true, so a null response or null flag
     * counts as online. The response itself also serves as the ClickTrackable.
     */
    @JvmStatic
    fun trackCartLoadSuccess(
        cartPageResponse: ZomatoPayV3CartPageResponse?, previousSearchId: String?, sdkVersion: String?, source: String?
    ) = executeAsync(TrackCartLoadSuccessAction(cartPageResponse?.isOfflineMode != true, source, previousSearchId,
        sdkVersion, cartPageResponse))

    /**
     * Same online rule as trackCartLoadSuccess. This object is passed as the helper whose flag the
     * action calls.
     */
    @JvmStatic
    fun trackCartLoadFailure(cartPageResponse: ZomatoPayV3CartPageResponse?, resId: String) =
        executeAsync(TrackCartLoadFailureAction(resId, this, cartPageResponse?.isOfflineMode != true))

    // A tip pill tap; the formatted amount, when there is one, goes in var3
    @JvmStatic
    fun trackTipEvent(trackingDataProvider: ClickTrackable, tipAmount: String?) = trackTap(trackingDataProvider, tipAmount)

    @JvmStatic
    fun trackButtonAction(buttonData: ButtonData?) {
        AtomicLibGlobals.provider?.trackingProvider?.trackClick(buttonData)
    }

    // The status page's own tracking data, sent with the event name, e.g. "pay_success"
    @JvmStatic
    fun trackPageEvent(pageData: ZPayDiningStatusPageData, eventName: String) {
        AtomicLibGlobals.provider?.trackingProvider?.trackEvent(pageData, eventName)
    }

    /**
     * A non-null screen goes in var3 of a "tap" event. A null one sends an empty attribute map
     * rather than a null var3.
     */
    @JvmStatic
    fun trackTap(trackingDataProvider: ClickTrackable, screen: String?) {
        val map = mutableMapOf<String, Any>().apply {
            screen?.let { put("var3", it) }
        }
        AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
            trackingDataProvider,
            "tap",
            map
        )
    }

    /**
     * Logs one event per TrackingData item that has both a table name and a payload for path. A
     * null list or null path sends nothing.
     */
    @JvmStatic
    fun sendTrackingData(
        trackingData: List<TrackingData>?,
        path: String?,
        customAttrs: MutableMap<String, String?>,
        trackingDestination: TrackingDestination
    ) {
        if (trackingData == null) return

        for (item in trackingData) {
            // A missing or empty table name skips the item for every destination except CLEVERTAP.
            if (item.tableName.isNullOrEmpty() && trackingDestination != TrackingDestination.CLEVERTAP) continue

            // A null path, null eventNames or a path with no payload gives null, and the next
            // check skips the item.
            val payload = path?.let { item.eventNames?.getPayload(it) }
            if (payload.isNullOrEmpty()) continue

            when (trackingDestination) {
                TrackingDestination.JUMBO -> {
                    val table = item.tableName ?: continue
                    val args = item.commonPayload

                    // The common payload, then the path payload, then the caller's custom
                    // attributes are added to one map, in that order.
                    val map = HashMap<String, Any>().apply {
                        TrackingProvider.addPayloadToMap(args, this)
                        TrackingProvider.addPayloadToMap(payload, this)
                        TrackingProvider.addCustomAttributes(this, customAttrs)
                    }
                    // The "jevent" table is converted by UIKitTrackingDispatcher.buildJEvent and
                    // logged as an event. Any other table name is logged as a raw map.
                    if (table == "jevent") {
                        Jumbo.logEvent(UIKitTrackingDispatcher.buildJEvent(map))
                    } else {
                        Jumbo.logEventMap(table, null, map)
                    }
                }
                else -> {}
            }
        }
    }
}
