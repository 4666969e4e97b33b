/*
 * Decides whether a menu interstitial may be fetched and, if it may, posts the current cart to a
 * configured endpoint from a coroutine, then keeps the response body for other code to read.
 * setParams must supply the config and restaurant id first. triggerInterstitialContentFetchCall
 * gates on shouldTriggerInterstitialFlow, builds a form with postback params, cart JSON, filter
 * slugs, restaurant id and delivery mode, and launches on a scope the caller assigns. Each call
 * cancels the previous fetch, so only the latest cart's response is stored. Exceptions in the
 * launched coroutine reach a handler that logs everything except cancellations.
 */
package com.library.zomato.ordering.menucart.interstitial

import com.library.zomato.commonskit.CommonsKit
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.data.InterstitialConfigData
import com.library.zomato.ordering.data.InterstitialItemResponse
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.datafetcher.CartItemForRequest
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.zomato.commons.logging.CrashLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.FormBody

class MenuInterstitialFlowHelper {
    /**
     * Form field names used in the posted body.
     */
    val postbackParamsKey = "postback_params"
    val appliedFilterSlugsKey = "applied_filter_slugs"
    val cartInfoKey = "cart_info"
    val resIdKey = "res_id"
    val deliveryModeKey = "delivery_mode"

    /**
     * Stays null until setParams runs, and while it is null no fetch is allowed.
     */
    var interstitialConfigData: InterstitialConfigData? = null

    /**
     * Holds the latest launched fetch so that the next trigger can cancel it.
     */
    var fetchJob: Job? = null

    /**
     * Cleared when each accepted fetch starts, then set to the Retrofit body, which is null for a
     * non-2xx response.
     */
    var interstitialItemResponse: InterstitialItemResponse? = null

    var resId: String? = null

    val interstitialApi: InterstitialApi = CommonsKit.createService(InterstitialApi::class.java)

    /**
     * The caller must set this. While it is null, launch is skipped and fetchJob becomes null.
     */
    var coroutineScope: CoroutineScope? = null
    val exceptionHandler = CoroutineErrorHandler()

    // The menu hands over its interstitial config and restaurant id once the menu is applied.
    fun setParams(interstitialConfigData: InterstitialConfigData?, resId: String?) {
        this.interstitialConfigData = interstitialConfigData
        this.resId = resId
    }

    // Whether the interstitial content may be fetched for the given number of cart items
    fun shouldTriggerInterstitialFlow(cartItemsCount: Int): Boolean {
        // The checks run in order, and the first one that fails returns false.
        val configData = interstitialConfigData ?: return false
        if (cartItemsCount == 0) {
            return false
        }
        if (configData.interstitialApiData?.url.isNullOrEmpty()) {
            return false
        }
        if (interstitialConfigData?.isFlowEnabled != true) {
            return false
        }
        // A missing maxRequiredItemCount caps the cart at one item, so a count of 1 passes and 2
        // fails.
        if (cartItemsCount > (interstitialConfigData?.maxRequiredItemCount ?: 1)) {
            return false
        }
        // With no restaurant id, the impression limit is not checked at all.
        resId?.let {
            if (!ImpressionLimiter.isUnderImpressionLimit(interstitialConfigData?.popupMaxImpressionCount, it)) {
                return false
            }
        }
        return true
    }

    /**
     * Tracks that the interstitial page was not shown for the restaurant, with the reason and the
     * impressions counted so far.
     */
    fun trackInterstitialPageNotLoaded(resId: String, reason: String, impressionCount: Int) {
        val eventRecordBuilder = EventRecord.EventRecordBuilder()
        eventRecordBuilder.eventName = "O2MenuInterstitialPageNotLoaded"
        eventRecordBuilder.var1 = resId
        eventRecordBuilder.var2 = reason
        eventRecordBuilder.var3 = impressionCount.toString()
        Jumbo.sendEvent(eventRecordBuilder.build())
    }

    fun triggerInterstitialContentFetchCall(
        cartItemsCount: Int,
        cartItems: HashMap<String, ArrayList<OrderItem>>,
        deliveryMode: String,
        appliedFilterSlugs: ArrayList<String>?
    ) {
        // The cancel runs before the checks, so an older request cannot overwrite the response
        // even when this call is rejected.
        fetchJob?.cancel()
        if (shouldTriggerInterstitialFlow(cartItemsCount)) {
            // Readers see null until this fetch finishes, not a response built for an older cart.
            interstitialItemResponse = null
            fetchJob = coroutineScope?.launch(exceptionHandler) {

                val url = interstitialConfigData?.interstitialApiData?.url
                // The configured url is a path that is appended to the common base URL.
                val orderCartPayloadFinalUrl = CommonsKit.getBaseUrl() + url
                val slugs = appliedFilterSlugs ?: arrayListOf()
                val params = FormBody.Builder()

                interstitialConfigData?.interstitialApiData?.postParams?.let {
                    params.add(postbackParamsKey, it)
                }
                //posting cart data
                val orderItemRequest = ArrayList<CartItemForRequest>()
                for ((_, orderItems) in cartItems) {
                    for (item in orderItems) {
                        val quantity = item.quantity

                        // Items with a quantity of zero or less are left out of the posted cart.
                        if (quantity > 0) {
                            val requestItem = CartItemForRequest(
                                quantity.toString(),
                                item.item_id,
                                item.parentCatgoryId,
                                item.primarySlug,
                                item.unit_cost.toString(),
                                item.secondarySlugs,
                                item.currentSource,
                                item.initialSource,
                                MenuCartHelper.toOrderItemGroupMiniModels(item)
                            )
                            orderItemRequest.add(requestItem)
                        }
                    }
                }

                // The whole cart is sent as one JSON string inside a single form field.
                val taxonomyInfo: String = CommonsKit.toJson(orderItemRequest)
                params.add(cartInfoKey, taxonomyInfo)

                // Sent as the list's toString text, for example [veg, spicy], not as JSON.
                params.add(appliedFilterSlugsKey, slugs.toString())
                // A missing restaurant id is sent as an empty value, not dropped.
                params.add(resIdKey, resId ?: "")
                params.add(deliveryModeKey, deliveryMode)

                val response = interstitialApi.postInterstitialContent(orderCartPayloadFinalUrl, params.build())
                interstitialItemResponse = response.body()

            }
            fetchJob?.start()
        }
    }

    /**
     * Installed as the coroutine's exception handler. Cancellations, such as those from
     * fetchJob?.cancel(), are ignored, and every other exception is reported to CrashLogger.
     */
    class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (exception !is CancellationException)
                CrashLogger.logException(exception)
        }
    }

}
