/*
 * Loads a restaurant's menu together with any cart restored for it, and separately fires a
 * recommended-items request. submitMenuCart is the entry point: on the given scope it enqueues the
 * recommendations call, then on Dispatchers.Default restores the cart through loadMenuCart,
 * serialises its dishes, derives the gold flag, fetches call-server data for dine-out and runs the
 * blocking menu request in loadMenu. The outcome reaches MenuFetchCallback. loadMenuCart consumes
 * the init model's cachedOrderRequest and shouldLoadCart, so a repeated call on the same model
 * returns null. cancelRequest splits the performance traces between the network response and
 * parsing.
 */
package com.library.zomato.ordering.menucart.network

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.api.OrderApi
import com.library.zomato.ordering.common.JumboPerfTrace
import com.library.zomato.ordering.data.Order
import com.library.zomato.ordering.data.RecommendedItemsResponse
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.db.SavedCartEntity
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.db.SavedCartWrapper
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.init.OrderingActions
import com.library.zomato.ordering.location.FlowSpecificLocationManager
import com.library.zomato.ordering.menucart.footerData.MenuFooterDataFetcher
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuDataParser
import com.library.zomato.ordering.menucart.models.CallServerData
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.models.OrderRequest
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.repo.RecommendedItemsCallback
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.utils.ZUtil
import com.library.zomato.ordering.utils.ContextualParamsHolder
import com.library.zomato.ordering.utils.getMultiCartSavedCartEntity
import com.library.zomato.ordering.utils.getSavedCartEntity
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.commons.perftrack.TraceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A null scope makes submitMenuCart return without making any request or calling either callback.
 */
class MenuDataFetcherImpl
constructor(
    private val scope: CoroutineScope? = null,
    fetcher: MenuFooterDataFetcher? = null
) : MenuFetcher {

    // One service instance per fetcher, shared by the recommendations, call-server and menu
    // requests.
    private val apiService: OrderApi = CommonsKitHelper.createService(OrderApi::class.java)

    override fun fetchRecommendedItems(
        menuCartInitModel: MenuCartInitModel,
        locationParams: MutableMap<String, String>,
        callback: APICallback<RecommendedItemsResponse>
    ) {

        val extraParams = menuCartInitModel.extraParams
        // A missing extraParams map or flow_type key passes null to getFlowParams.
        val flowType = extraParams?.get("flow_type")

        var fulfillmentType : String? = null
        var flowIdentifier : String? = null

        val flowSpecificParams = FlowSpecificLocationManager.getFlowParams(flowType)
        // Without flow-specific params, fulfillment_type and flow_identifier are sent as null.
        if(flowSpecificParams != null) {
            fulfillmentType = flowSpecificParams.fulfillmentType
            flowIdentifier = flowSpecificParams.flowIdentifier
        }

        // Asynchronous; the response goes straight to the caller's callback. Mode is "pickup" only
        // for PICKUP, so a DINEOUT order is sent as mode "delivery" with is_takeaway 0 and
        // is_dine_out 1, unlike loadMenu, which sends "dineout".
        apiService.recommendedItems(
            resID = menuCartInitModel.resId,
            include_payment_methods = 0,
            params = NetworkUtils.getLocaleParams(),
            mode = if(menuCartInitModel.orderType == OrderType.PICKUP) "pickup" else "delivery",
            type = "all",
            active_express_items = 0,
            queryMap = locationParams,
            eventId = menuCartInitModel.timeSlotId ?: 0,
            is_takeaway = if (menuCartInitModel.orderType == OrderType.PICKUP) 1 else 0,
            is_dine_out = if (menuCartInitModel.orderType == OrderType.DINEOUT) 1 else 0,
            fulfillment_type = fulfillmentType,
            flow_identifier = flowIdentifier
        ).enqueue(callback)

    }

    // Requests nothing; it ends the MENU_REQUEST trace tagged with the res id, logs it to
    // JumboPerfTrace and starts both MENU_PARSED timers. loadMenu calls it once the response
    // arrives and before parsing, so one span ends where the next begins.
    override fun cancelRequest(resId : String) {
        TraceManager.stopTraceWithAttributes(
            "MENU_REQUEST",
            hashMapOf("res_id" to resId))
        JumboPerfTrace.logPerfTrace(
            "MENU_REQUEST",
            JumboPerfTrace.PageName.MENU,
            JumboPerfTrace.BusinessType.O2, resId
        )
        TraceManager.startTrace2("MENU_PARSED")
        JumboPerfTrace.markStart("MENU_PARSED")
    }

    override fun submitMenuCart(
        menuCartInitModel: MenuCartInitModel,
        postbackParams: String?,
        locationParams: HashMap<String, String>,
        goldState: GoldState?,
        menuCartIdentifier: SavedCartIdentifier?,
        menuCartCallback: MenuFetchCallback,
        recommendedItemsCallback: RecommendedItemsCallback
    ) {
        val scope = scope ?: return
        scope.launch {
            // Runs concurrently with the menu load, and its result arrives through
            // recommendedItemsCallback whether or not the menu succeeds.
            fetchRecommendedItems(
                menuCartInitModel,
                locationParams,
                recommendedItemsCallback
            )

            var savedCart: OrderRequest? = null
            var menu: ZMenuInfo? = null
            var callServerDataResult: CallServerData? = null
            // Cart restore, call-server and menu calls all block, so they run off the caller's
            // dispatcher; the vars are filled inside and read after withContext returns.
            withContext(Dispatchers.Default)
            {
                savedCart = loadMenuCart(menuCartInitModel.resId, menuCartInitModel, menuCartIdentifier)

                // Items of the restored cart are sent along so the menu reflects them
                val dishes = savedCart?.order?.dishes
                val orderItems = if (dishes.isNullOrEmpty()) {
                    null
                } else {
                    val miniModels = ArrayList<Any?>()
                    miniModels.addAll(MenuCartHelper.toOrderItemMiniModels(dishes))
                    CommonsKitHelper.toJson(miniModels)
                }

                // An explicit goldState wins over the saved cart's stored state; only
                // UNLOCK_COMPLETED and UNLOCK_COMPLETED_BUT_HIDDEN send the gold flag as 1 to the
                // menu request.
                val state = goldState ?: GoldState.getState(savedCart?.goldState)
                val isGoldUnlocked = state == GoldState.UNLOCK_COMPLETED || state == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN

                val extraParams = menuCartInitModel.extraParams
                // Only dine-out orders with extraParams fetch call-server data, and it finishes
                // before the menu request starts.
                if (extraParams != null && menuCartInitModel.orderType == OrderType.DINEOUT) {
                    callServerDataResult = fetchCallServerData(extraParams)
                }

                menu = loadMenu(
                    menuCartInitModel = menuCartInitModel,
                    postbackParams = postbackParams,
                    locationParams = locationParams,
                    orderItems = orderItems,
                    isGoldUnlocked = isGoldUnlocked
                )
            }

            val menuInfo = menu
            // Call-server data is attached only to a loaded menu; a null menu reports failure and
            // the restored cart is not delivered.
            if (menuInfo != null) {
                callServerDataResult?.let { menuInfo.setCallServerData(it) }
                menuCartCallback.onMenuLoaded(menuInfo, savedCart)
            } else {
                menuCartCallback.onFailure(Throwable("Invalid API Response | Menu Call Error"))
            }
        }
    }

    // Any failure leaves the call server data unset
    private fun fetchCallServerData(extraParams: Map<String, String>): CallServerData? {
        return try {
            // execute() is synchronous, so this must run off the main thread; a response without a
            // body also yields null.
            apiService.callServerAction(ZUtil.getFormBodyBuilder(extraParams).build()).execute().body()
        } catch (e: Exception) {
            null
        }
    }

    private fun loadMenu(
        menuCartInitModel: MenuCartInitModel,
        postbackParams: String?,
        locationParams: Map<String, String>,
        orderItems: String?,
        isGoldUnlocked: Boolean
    ): ZMenuInfo? {
        return try {
            val queryParams = HashMap<String, String>()
            // Locale params go in first, so any extraQueryParams entry with the same key replaces
            // them.
            queryParams.putAll(NetworkUtils.getLocaleParams())
            menuCartInitModel.extraQueryParams?.let { queryParams.putAll(it) }

            val bodyParams = HashMap<String, String>()
            // Order sets precedence: extraParams can overwrite deeplink_postback_params, while
            // app_contextual_params and order_items overwrite any same-named extra params.
            menuCartInitModel.deeplinkPostbackParams?.let { bodyParams["deeplink_postback_params"] = it }
            bodyParams.putAll(menuCartInitModel.extraParams ?: HashMap())
            ContextualParamsHolder.toJsonOrNull()?.let { bodyParams["app_contextual_params"] = it }
            if (orderItems != null) {
                bodyParams["order_items"] = orderItems
            }

            // Positional arguments follow the service signature; a null postbackParams falls back
            // to defaultPostbackParams and a null timeSlotId is sent as 0.
            val responseServer =
                apiService.fetchMenu(
                    menuCartInitModel.resId,
                    0,
                    queryParams,
                    when(menuCartInitModel.orderType) {
                        OrderType.DINEOUT -> "dineout"
                        OrderType.PICKUP -> "pickup"
                        else -> "delivery"
                    },
                    "all",
                    0,
                    0,
                    locationParams,
                    postbackParams ?: menuCartInitModel.defaultPostbackParams,
                    menuCartInitModel.timeSlotId ?: 0,
                    if (menuCartInitModel.orderType == OrderType.PICKUP) 1 else 0,
                    if (menuCartInitModel.orderType == OrderType.DINEOUT) 1 else 0,
                    if (isGoldUnlocked) 1 else 0,
                    menuCartInitModel.extraParams,
                    ZUtil.getFormBodyBuilder(bodyParams).build()
                ).execute()
            // The request trace closes even when the response has no body.
            cancelRequest(menuCartInitModel.resId.toString())
            val menuInfo: ZMenuInfo? = responseServer?.body()
            // Parsing runs on the menu object itself, and that same instance is returned.
            menuInfo?.let { MenuDataParser.parseMenuInfo(it) }
            menuInfo
        } catch (e: Exception) {
            // Any exception, network errors included, returns null, which submitMenuCart reports
            // through onFailure.
            ExceptionLogger.logException(e.cause)
            null
        }
    }

    override fun loadMenuCart(
        resId: Int,
        menuCartInitModel: MenuCartInitModel,
        menuCartIdentifier: SavedCartIdentifier?
    ): OrderRequest? {
        // A cached order request takes priority and is consumed once: both fields are cleared so
        // later calls cannot reuse it.
        val cachedOrder = menuCartInitModel.cachedOrderRequest
        if(cachedOrder != null) {
            val orderRequest = OrderRequest(cachedOrder)
            menuCartInitModel.shouldLoadCart = false
            menuCartInitModel.cachedOrderRequest = null
            return orderRequest
        }

        var shouldUse = menuCartInitModel.shouldLoadCart
        var savedOrder: Order? = null
        var currentState: String? = null
        var cachedData: String? = null
        // With loading disabled the result is null rather than an empty request, and
        // submitMenuCart then relies only on the passed goldState.
        if (!shouldUse) {
            menuCartInitModel.shouldLoadCart = false
            menuCartInitModel.cachedOrderRequest = null
            return null
        }

        // Instant carts flatten every value list from the saved items map into one dish list; this
        // path returns without resetting shouldLoadCart, and returns null when there is no
        // instance or no items.
        if(menuCartIdentifier == SavedCartIdentifier.INSTANT_CART) {
            val instantOrderItems = OrderingActions.instance?.getSavedCartItems()
            if (instantOrderItems != null)
            {
                val dishList = instantOrderItems.values.flatten()
                val instantOrder = Order()
                instantOrder.dishes = ArrayList(dishList)
                return OrderRequest(instantOrder)
            }
            return null
        }

        val shouldChkAdvancedFlow = menuCartInitModel.isPostbackFlow
        val isAutoApplied = menuCartInitModel.isAutoApplied

        // Dine-in reads the O2 cart under DineUtils.lock; otherwise the multi-cart lookup by resId
        // is used only when the aerobar enables it. A read failure returns null and leaves the
        // model's flags untouched.
        val savedCart: SavedCartEntity? = try {
            if (menuCartInitModel.isDineIn) {
                synchronized(DineUtils.lock) {
                    SavedCartWrapper.getSavedCart(SavedCartIdentifier.O2_CART)
                }
            } else {
                if(AeroBarManager.getInstance().isMultiCartAeroBarEnabled)
                    getMultiCartSavedCartEntity(resId, menuCartIdentifier)
                else
                    getSavedCartEntity(menuCartIdentifier)
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
            return null
        }

        // Decide whether the saved cart applies for the current postback and auto-apply flags
        if (savedCart != null) {
            // shouldUse is always true here, since false returned earlier. Example: postback flow
            // false, auto-applied true, saved cart a pickup cart for this res gives false, so it
            // is not restored. The last explicit branch is the only case where a cart that is not
            // a matching pickup is rejected.
            if (shouldUse) {
                val isPickup = savedCart.resId == resId && savedCart.isPickup
                shouldUse = if (shouldChkAdvancedFlow && isAutoApplied && isPickup) {
                    true
                } else if (!shouldChkAdvancedFlow && isAutoApplied && isPickup) {
                    false
                } else if (!shouldChkAdvancedFlow && !isAutoApplied && isPickup) {
                    true
                } else if (shouldChkAdvancedFlow && !isAutoApplied && isPickup) {
                    false
                } else if (shouldChkAdvancedFlow && isAutoApplied && !isPickup) {
                    false
                } else {
                    shouldUse
                }
            }
        }

        val order = savedCart?.getOrder()
        if (savedCart != null && menuCartInitModel.shouldLoadCart && shouldUse) {
            // A cart is restored only for the same restaurant and with at least one dish;
            // otherwise order, gold state and cache data stay null.
            if (savedCart.resId == resId && order != null && order.dishes != null && order.dishes.size > 0) {
                savedOrder = order
                currentState = savedCart.goldState
                cachedData = savedCart.appCacheData
                MenuTrackingImpl.trackRestoredCachedData(resId, savedCart.resId, cachedData)
            }
        }

        // Every path reaching here clears both fields, so this model loads its cart only once.
        menuCartInitModel.shouldLoadCart = false
        menuCartInitModel.cachedOrderRequest = null

        // Always non-null here, even when nothing was restored; submitMenuCart then finds no
        // dishes and sends no order_items.
        return OrderRequest(savedOrder, currentState, cachedData)
    }
}
