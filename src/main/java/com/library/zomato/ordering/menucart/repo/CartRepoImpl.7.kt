package com.library.zomato.ordering.menucart.repo

import android.os.Build
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppErrorMetric
import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.data.CalculateCart
import com.library.zomato.ordering.data.CartConfigData
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.PaymentsData
import com.library.zomato.ordering.data.SpecialInstructions
import com.library.zomato.ordering.data.tips.RunnrTip
import com.library.zomato.ordering.location.FlowSpecificLocationManager
import com.library.zomato.ordering.location.LocationEventDispatcher
import com.library.zomato.ordering.location.LocationManager2
import com.library.zomato.ordering.menucart.PayLaterHelper
import com.library.zomato.ordering.menucart.PremiumCheckoutFlow
import com.library.zomato.ordering.menucart.datafetcher.LocalOrderMaintainer
import com.library.zomato.ordering.menucart.rv.data.cart.ActionMappingData
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.library.zomato.ordering.utils.ScreenFailureReporter
import com.zomato.android.locationkit.utils.ZomatoLocationDataMapper
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.data.action.ActionCallback
import kotlinx.coroutines.Job

open class CartRepoImpl : CartRepository2,
    MenuCartRepository2 {

    var runnrTip: RunnrTip? = null
    var specialInstructions: SpecialInstructions? = null
    var cartActionCallback: ActionCallback? = null
    var premiumCheckoutFlow: PremiumCheckoutFlow? = null
    var calculateCartJob: Job? = null
    var lastUpdatedTime: Long = 0
    var isOrderPlaced: Boolean = false
    open var cartMode: CartMode
    var handler2: Handler
    val makeOrderResponseLiveData: MutableLiveData<NetworkResource<MakeOnlineOrderResponse>>
    val calculateCartLiveData: MutableLiveData<Resource<CalculateCart>>
    var actionMappings: HashMap<String, ActionMappingData>
    val loadingLiveData: MutableLiveData<Boolean>
    val localOrderMaintainer: LocalOrderMaintainer
    val calculateCartSourceLiveData: MutableLiveData<Pair<Boolean, String?>>
    var cartSessionId: String
    val cartUpdateEvent: SingleLiveEvent<Void>
    val cartClosedEvent: SingleLiveEvent<Void>
    val cartReloadEvent: SingleLiveEvent<Void>
    val orderErrorEvent: SingleLiveEvent<Void>
    val orderErrorDismissEvent: SingleLiveEvent<Unit>
    val orderErrorResetEvent: SingleLiveEvent<Unit>
    val calculateContext: CartErrorHandler
    val orderErrorHandler: OrderErrorHandler
    val cartProviders: CartProviders

    fun onTipAmountSelected(
        amount: Double,
        shouldTrack: Boolean,
        isCustomTip: Boolean,
        isTipSaved: Boolean?,
        isDefaultSelected: Boolean?
    ) {
        if (shouldTrack) {
            // runnrTip is a mutable property, so it is read once into a local before the null
            // check.
            val tip = runnrTip
            if (tip != null) {
                AnalyticsTracker.trackEvent(
                    "O2TipAmountTapped",
                    resId.toString(),
                    "cart",
                    cartSessionId,
                    amount.toString(),
                    tip.defaultTipAmount.toString(),
                    null,
                    null,
                    isCustomTip.toString(),
                    isTipSaved.toString(),
                    isDefaultSelected.toString(),
                    isPickupFlow = isPickupFlow()
                )
            }
        }
        // Both tip stores are updated before the recalculation is started.
        localOrderMaintainer.addTip(amount)
        runnrTipAmount = amount
        calculateCart()
    }

    fun removeTip() {
        val tip = runnrTip
        if (tip != null) {
            AnalyticsTracker.trackEvent(
                "O2TipAmountRemoved",
                resId.toString(),
                "cart",
                cartSessionId,
                runnrTipAmount.toString(),
                tip.defaultTipAmount.toString(),
                isPickupFlow = isPickupFlow()
            )
        }
        // Tracking is off here so a removal records only the removed event, not a tap. The tip is
        // still set to 0.0 and the cart recalculated.
        onTipAmountSelected(0.0, false, false, false, false)
    }

    fun onCalculateCartFailed() {
        // Resetting to 0 marks that no calculation has succeeded since the failure.
        lastUpdatedTime = 0L
        calculateCartLiveData.postValue(Resource.error())
        cartActionCallback?.onFinished(null)
        // postValue is asynchronous, so this still reads the source of the previous result
        calculateCartSourceLiveData.postValue(
            Pair(false, calculateCartLiveData.value?.data?.calculateCartSource)
        )
    }

    fun postMakeOrderError(error: Any?) {
        var errorData = error
        // The reset and dismiss events are posted on every error, along with the error event.
        orderErrorEvent.postValue(null)
        orderErrorResetEvent.postValue(null)
        orderErrorDismissEvent.postValue(null)
        // A string error is reported raw to ScreenFailureReporter, but the metric and the posted
        // result use DEFAULT_ERROR. Non-string errors are posted unchanged.
        if (error is String) {
            ScreenFailureReporter.logScreenFailure(
                SCREEN_FAILURE_TYPE.MAKE_ORDER_SCREEN_FAILURE,
                "Failure in postMakeOrderError",
                "order/make.json",
                error
            )
            val codes = OrderCustomErrorCodes.DEFAULT_ERROR
            errorData = codes
            val builder = AppErrorMetric.Builder()
            builder.appVersion = CommonsKitHelper.getAppVersion()
            builder.appVersionCode = CommonsKitHelper.getAppVersionCode()
            builder.deviceModel = String.format("%s %s", Build.MANUFACTURER, Build.MODEL)
            builder.osVersion = Build.VERSION.SDK_INT.toString()
            builder.networkType = NetworkUtils.getNetworkType()
            builder.networkOperator = NetworkUtils.getNetworkOperator()
            builder.errorType = "MAKE_ORDER_SCREEN_FAILURE"
            builder.errorMessage = "Failure in postMakeOrderError : " + codes.errorMessage()
            builder.userId = CommonsKitHelper.getUserId()
            builder.networkQuality = NetworkUtils.getNetworkQuality()
            Jumbo.logAppErrorMetric(builder.build(), "order/make.json")
        }
        // Loading is cleared only after the error result is posted.
        makeOrderResponseLiveData.postValue(NetworkResource.error(errorData))
        loadingLiveData.postValue(false)
    }

    final override fun calculateCart(
        showFullLoader: Boolean,
        paymentsData: PaymentsData?,
        payLaterHelper: PayLaterHelper?,
        cartPageLoadCallType: CartPageLoadCallType,
        calculateCartSource: String?
    ) {
        val flowType: String? = cartProviders.menuCartInitModelProvider.queryParams?.get("flow_type")

        // a flow-specific location, when present, replaces the selected location
        val flowLocation = FlowSpecificLocationManager.getFlowLocation(flowType, null)
        if (flowType != null && flowLocation != null) {
            val addressId = flowLocation.addressId
            // The location is replaced only when no user address is set or its id differs, so a
            // matching selection is kept as is.
            if (selectedLocation.userAddress == null || selectedLocation.userAddress!!.id != addressId) {
                // An addressId of 0 is treated as no saved address, so the raw location is wrapped
                // instead of a mapped user address.
                if (flowLocation.addressId != 0) {
                    selectedLocation = AddressResultModel(
                        userAddress = ZomatoLocationDataMapper.toUserAddress(flowLocation)
                    )
                } else {
                    selectedLocation = AddressResultModel(
                        location = flowLocation
                    )
                }
            }
        }

        // in init mode the cart is not calculated here
        if (mode == 1) {

            // call location update api if location is available
            if (menuInfo == null) {
                if (initModel.openCartActionData?.location != null) {
                    val location = initModel.openCartActionData?.location
                    // The sharing context is set on the same location object that is passed to
                    // updateLocation.
                    location?.sharingContext = initModel.openCartActionData?.params
                    LocationManager2.updateLocation(
                        8,
                        LocationEventDispatcher,
                        initModel.openCartActionData?.location!!,
                        LocationCallback(this, paymentsData, payLaterHelper),
                        "",
                        false
                    )
                } else {
                    initCart(paymentsData, payLaterHelper)
                }
            }

            // Mode 1 always returns here, whether or not menuInfo was null.
            return
        }

        // Dropping every pending callback means rapid calls within the debounce window collapse
        // into one, and only the latest arguments are used.
        handler2.removeCallbacksAndMessages(null)
        val calculateCartLambda: () -> Unit = {
            calculateCartJob?.cancel(null)
            calculateCartJob = executeOnBackground(calculateContext) {
                fetchCalculateCart(
                    showFullLoader,
                    calculateCartSource,
                    cartPageLoadCallType,
                    paymentsData,
                    payLaterHelper
                )
            }
            cartActionCallback?.onStarted()
            calculateCartJob?.start()
            lastUpdatedTime = System.currentTimeMillis()
        }
        // in background mode, calls are debounced through the handler
        if (cartMode == CartMode.BACKGROUND) {
            // With no cache config this defaults to one with zero debounce. A maxCount of zero or
            // less schedules nothing, so background calls are dropped after the pending one is
            // cleared.
            val maxCount: Int = cartCacheConfig?.maxCount ?: 1
            if (maxCount > 0) {
                val debounce: Long = cartCacheConfig?.debounceTime ?: 0
                // Even a zero debounce runs on a later handler turn, not inline.
                handler2.postDelayed({ calculateCartLambda.invoke() }, debounce)
            }
        } else {
            calculateCartLambda.invoke()
        }
    }

    fun addOrderItem(orderItem: OrderItem, source: String?) {
        removeItemInCart2(orderItem, 0, null, source)
    }

    fun refreshVoucherList(source: String?) {
        val calculateCartPojoResource: Resource<CalculateCart>? = calculateCartLiveData.value
        val calculateCart: CalculateCart? = calculateCartPojoResource?.data
        val config: CartConfigData? = calculateCart?.cartConfigData
        // A null config counts as multiple promos disabled, so the vouchers are cleared.
        if (config == null || config.isMultiplePromosEnabled != true) {
            cartVoucherListDataProvider.clearVouchers()
        }
        calculateCart(calculateCartSource = source)
    }

    fun updateActionMapping(key: String, data: ActionMappingData) {
        // isUserActioned is sticky per key. If the stored entry is true and the new data says
        // false or null, the result stays true. The other fields are taken from data as given.
        actionMappings[key] = ActionMappingData(key, data.isChecked, ((data.isUserActioned == true) || ((actionMappings[key]?.isUserActioned) ?: false)), data.selectedData)
    }

    final override fun isCartEmpty2(): Boolean {
        return !isCartEmpty() && calculateCartLiveData.value?.data?.bottomStickySnippet != null
    }

    fun syncLocalOrder() {
        localOrderMaintainer.updateDishes(selectedItems)
        localOrderMaintainer.updateGoldMemberShip(goldPlanResult)
    }

    fun setZomatoCreditEnabled(enabled: Boolean) {
        zomatoCreditDataProvider.isZomatoCreditEnabled = enabled
        calculateCart()
    }

}
