package com.library.zomato.ordering.menucart.repo

import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppErrorMetric
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.data.CalculateCart
import com.library.zomato.ordering.data.CartItemDisplayConfigData
import com.library.zomato.ordering.data.CartRecommendationsResponse
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.data.NonAvailableOrderItem
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.OrderItemsConfig
import com.library.zomato.ordering.data.PaymentsData
import com.library.zomato.ordering.data.SpecialInstructions
import com.library.zomato.ordering.data.tips.RunnrTip
import com.library.zomato.ordering.menucart.ActionCallback
import com.library.zomato.ordering.menucart.PremiumCheckoutFlow
import com.library.zomato.ordering.menucart.base.CartDataFetchers
import com.library.zomato.ordering.menucart.datafetcher.BuildCartDataFetcher
import com.library.zomato.ordering.menucart.datafetcher.CalculateCartDataFetcher
import com.library.zomato.ordering.menucart.datafetcher.CartDataProvider
import com.library.zomato.ordering.menucart.datafetcher.CartRecommendationsDataFetcher
import com.library.zomato.ordering.menucart.datafetcher.CartSimilarItemDataFetcher
import com.library.zomato.ordering.menucart.datafetcher.LocalOrderMaintainer
import com.library.zomato.ordering.menucart.datafetcher.MakeOrderDataFetcher
import com.library.zomato.ordering.newpromos.repo.CartPromoSingletonPaymentModel
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.library.zomato.ordering.utils.ScreenFailureReporter
import com.zomato.android.zcommons.tabbed.data.TabFloatingViewData
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.library.paymentskit.PaymentKit
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ActionListener
import com.zomato.ui.lib.data.action.AlertActionData
import kotlinx.coroutines.a0
import kotlinx.coroutines.d1
import kotlinx.coroutines.e0
import kotlinx.coroutines.u1
import payments.zomato.paymentkit.models.NoCvvDetailsData
import payments.zomato.paymentkit.premiumcheckout.PremiumCheckoutConfig

/**
 * Cart state holder that acts as both CartRepo and MenuCartRepository2. Property initializers and
 * init blocks run top to bottom, so a declaration is still unassigned while anything above it
 * runs.
 */
open class CartRepoImpl(
    var cartMode: CartMode,
    var paymentSDKClient: PaymentKit,
    val sharedModel: MenuCartRepository2,
    val coroutineScope: e0?
) : CartRepo, MenuCartRepository2 {

    var runnrTip: RunnrTip? = null

    var specialInstructions: SpecialInstructions? = null

    var billSummaryItem: OrderItem? = null

    var isCartBusy: Boolean = false
    var cartLoadingMessage: String? = null
    var grandTotalCost: Double = 0.0

    var appliedFiltersJson: String? = null
    var cartSessionId: String? = null
    var orderType: String? = null
    var isCartUpdating: Boolean = false

    var cartActionCallback: ActionListener? = null

    var defaultTipAmount: Int? = null
    var isPromoApplied: Boolean? = null

    var orderItemsConfig: OrderItemsConfig? = null
    var cartItemDisplayConfig: CartItemDisplayConfigData? = null
    var cartValidFlag: Boolean? = null

    var isCheckoutEnabled: Boolean? = null
    var isRetryEnabled: Boolean? = null

    var storedPostBackParams: String? = null

    var premiumCheckoutFlow: PremiumCheckoutFlow? = null

    /*
    *  Job initializations
    * */
    var calculateCartJob: d1? = null
    var makeOrderJob: d1? = null
    var cartPollingJob: u1? = null
    var makeOrderJob2: u1? = null
    var orderStatusPoller: OrderStatusPoller? = null

    var lastUpdatedTime: Long = 0L

    var isAnimationCached: Boolean = false

    var isOrderPlaced: Boolean = false

    var makeOnlineOrderResponse: MakeOnlineOrderResponse? = null

    var collectionPath: String? = null

    var handler2: Handler = Handler(Looper.getMainLooper())

    var isCartLoaded = true
    var isCartReady = true

    /*
    * OrderStatus flow
     */
    val makeOrderResultLiveData: MutableLiveData<NetworkResource<MakeOnlineOrderResponse>> = MutableLiveData()

    val calculateCartLiveData: MutableLiveData<Resource<CalculateCart>> = MutableLiveData()
    val cartRecommendationsLiveData: MutableLiveData<Resource<CartRecommendationsResponse>> = MutableLiveData()
    val dkpFlowTimestamp: MutableLiveData<Long> = MutableLiveData()

    val activityResultLiveData: MutableLiveData<Pair<Intent?, Int>> = MutableLiveData()

    var extrasSelectionMap = HashMap<String, ArrayList<OrderItem>>()
    var actionMappings = HashMap<String, Any>()

    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    val localOrderMaintainer = LocalOrderMaintainer()

    val cartDataSource = CartDataFetchers(
        calculateCartDataFetcher = CalculateCartDataFetcher(),
        makeOrderDataFetcher = MakeOrderDataFetcher(),
        cartRecommendationsDataFetcher = CartRecommendationsDataFetcher(),
        buildCartDataFetcher = BuildCartDataFetcher(),
        cartSimilarItemDataFetcher = CartSimilarItemDataFetcher()
    )

    /**
     * Computed once from currentCartMode() while the object is built. Later changes to cartMode do
     * not update it here.
     */
    var isForeground = currentCartMode() == CartMode.FOREGROUND

    val cartModeLiveData = MutableLiveData<CartMode>()

    val calculateCartSourceLiveData = MutableLiveData<Pair<Boolean, String>>()

    var cartMetaMap: Map<String, Int> = emptyMap()

    var cartRequestId: String = ""

    var cartSource: String = ""

    var isFirstLoad: Boolean = true

    val cartDataLiveData = MutableLiveData<CartData>()

    init {
        MutableLiveData<Any>()
    }

    val cartClearedEvent = SingleLiveEvent<Void>()
    val cartReloadEvent = SingleLiveEvent<Void>()
    val closeCartEvent = SingleLiveEvent<Void>()

    val nonAvailableItemsLiveData =
        MutableLiveData<Triple<List<NonAvailableOrderItem.Container>, Int, String>>()

    val toastMessageEvent = MutableLiveData<Event2<String>>()
    val alertActionEvent = MutableLiveData<Event2<Pair<String, AlertActionData>>>()
    val alertDataEvent = MutableLiveData<Event2<AlertData>>()
    val actionItemLiveData = MutableLiveData<ActionItemData>()
    val tabFloatingViewLiveData = MutableLiveData<TabFloatingViewData>()
    val noCvvDetailsLiveData = MutableLiveData<NoCvvDetailsData>()

    val dismissLoaderEvent = SingleLiveEvent<Void>()
    val showLoaderEvent = SingleLiveEvent<Void>()

    val premiumCheckoutEvent = SingleLiveEvent<PremiumCheckoutConfig>()

    val calculateErrorEvent = SingleLiveEvent<Unit>()

    val errorMessageEvent = SingleLiveEvent<String>()

    val cartRefreshEvent = SingleLiveEvent<Unit>()
    val orderPlacedEvent = SingleLiveEvent<Unit>()

    var isCartModified: Boolean? = false

    val resClosingTimerHandler by lazy { Handler(Looper.getMainLooper()) }

    // Analytics Events
    val makeOrderStartedEvent = "MakeOrderCallStarted"
    val makeOrderFailedEvent = "MakeOrderCallFailed"
    val makeOrderSuccessEvent = "MakeOrderCallSuccess"
    val cartPollingStartedEvent = "CartPollingStarted"
    val cartPollingFailedEvent = "CartPollingFailed"
    val cartPollingSuccessEvent = "CartPollingSuccess"

    /**
     * This block runs before calculateContext, cartPaymentHandler and backgroundContext below are
     * assigned, so anything it calls sees them as null.
     */
    init {
        if (isFlowSingleServe) {
            // Cleared first so a single-serve cart holds only the dishes from initModel and
            // nothing left over from before.
            selectedItems.clear()
            setDishOffers(initModel.dishOffers)
            // Adding items of the Single Serve to the cart for further processing.
            val dishes = initModel.order?.dishes?.filter { it.quantity > 0 } // filtering only non-zero qty items and adding
            // Nothing is added when initModel.order or its dishes list is null.
            dishes?.forEach {
                addOrderItemInCart(it, source = "cart")
            }
            // Set only after the dishes are added, so the post-back params go with the rebuilt
            // selection.
            setCartPostBackParams(initModel.postBackParams)
        }
    }

    // Cart Error Handlers
    val calculateContext = CartErrorHandler(a0.a, this)
    val cartPaymentHandler = CartMakeOrderErrorHandler(a0.a, this)
    val backgroundContext = CartDataProviderImpl(this)

    companion object {
        // eventMessage is the exception message, which can be null.
        fun trackCartFailure(data: String, ex: Exception) {
            EventRecord.EventRecordBuilder().apply {
                eventName = "CartTrackingFailure"
                eventData = data
                eventMessage = ex.message
            }.build().run {
                Jumbo.logEvent(this)
            }
        }

        // Subtotal is computed locally from selectedItems at call time, not taken from the last
        // calculate response. paymentMethod is "" when no payment type is selected.
        fun logCartAnalyticsEvent(
            cartRepoImpl: CartRepoImpl,
            voucherData: CartDataProvider.CartVoucherDataHolder?,
            event: String,
            screenName: String?,
            stage: String? = null,
            discount: String? = null,
            voucherCode: String? = null,
            orderId: String? = null
        ) {
            AnalyticsTracker.trackEventWithDefaults(
                action = event,
                cartId = cartRepoImpl.resId.toString(),
                subtotal = cartRepoImpl.getLocalSubtotal(cartRepoImpl.selectedItems).toString(),
                voucherCode = voucherData?.voucherCode,
                promoCodeId = voucherCode?.takeIf { !it.isNullOrEmpty() } ?: voucherData?.enteredPromoCodeID?.toString(),
                paymentMethod = cartRepoImpl.paymentDataProvider.selectedPaymentType ?: "",
                stage = stage,
                screenName = screenName,
                orderId = orderId?.takeIf { !it.isNullOrEmpty() } ?: "",
                promoDiscount = discount?.takeIf { !it.isNullOrEmpty() } ?: voucherData?.promoDiscount?.takeIf { it.isNotEmpty() } ?: "",
                cartSource = cartRepoImpl.cartSource,
                isPickupFlow = cartRepoImpl.isPickupFlow
            )
        }

        // Only SUCCESS and ERROR do anything; any other status leaves state and metrics untouched.
        // Both failure paths reset the cart and report under CART_SCREEN_FAILURE against
        // order/new_cart.json.
        fun handleCalculateCartStatus(
            cartRepoImpl: CartRepoImpl,
            calculateCartResource: NetworkResource<CalculateCart>,
            paymentsData: PaymentsData?,
            callback: ActionCallback?
        ) {
            when (calculateCartResource.status) {
                NetworkResource.Status.SUCCESS -> {
                    // Cleared on every SUCCESS, before the response is inspected, so this also
                    // happens when the response turns out to lack payments data.
                    cartRepoImpl.paymentDataProvider.run {
                        this.paymentInstrument = null
                        this.paymentErrorCode = null
                        this.isPaymentRetry = false
                    }
                    val cartResponse = calculateCartResource.data
                    val cartPaymentsData = cartResponse?.paymentsData
                    if (cartPaymentsData != null) {
                        // An explicitly passed paymentsData wins over the response's. It is only
                        // used when the response itself carries payments data.
                        val availablePaymentsData: PaymentsData = paymentsData ?: cartPaymentsData

                        cartRepoImpl.paymentDataProvider.paymentsData = availablePaymentsData

                        // Keeps the promo singleton on the same payments data as
                        // paymentDataProvider.
                        CartPromoSingletonPaymentModel.getInstance()?.let { model ->
                            model.paymentsData = availablePaymentsData
                        }

                        // Only a non-null result from executeOnMain ends here. A null result falls
                        // through to the failure reporting below, just like missing payments data.
                        if (cartRepoImpl.executeOnMain {
                                onCalculateCartSuccess(cartRepoImpl, cartResponse, callback)
                            } != null) {
                            return
                        }
                    }

                    // Reached when the response or its payments data is missing
                    val err = OrderCustomErrorCodes.TEMP_CART_ERROR_CALCULATE_API_PAYMENTS_NULL
                    ScreenFailureReporter.reportScreenFailure(
                        SCREEN_FAILURE_TYPE.CART_SCREEN_FAILURE,
                        "Payments data is null",
                        "order/new_cart.json",
                        "${err.errorCode()}, ${err.errorMessage()}"
                    )
                    // The cart is reset before the metric is logged, so the state is cleared even
                    // if logging throws.
                    cartRepoImpl.resetCartState()
                    val builder = AppErrorMetric.Builder()
                    builder.appVersion = CommonsKitHelper.getAppVersion()
                    builder.appVersionCode = CommonsKitHelper.getAppVersionCode()
                    // Manufacturer and model are joined by a single space.
                    builder.deviceName = String.format("%s %s", Build.MANUFACTURER, Build.MODEL)
                    builder.osVersion = Build.VERSION.SDK_INT.toString()
                    builder.networkType = NetworkUtils.getNetworkType()
                    builder.networkSubtype = NetworkUtils.getNetworkSubtype()
                    builder.errorType = "CART_SCREEN_FAILURE"
                    builder.errorMessage = "Payments data is null : ${err.errorCode()}, ${err.errorMessage()}"
                    builder.deviceId = CommonsKitHelper.getDeviceId()
                    builder.networkOperator = NetworkUtils.getNetworkOperatorName()
                    Jumbo.logAppError(builder.build(), "order/new_cart.json")
                }

                // Unlike SUCCESS, this path leaves the payment instrument, error code and retry
                // flag as they were.
                NetworkResource.Status.ERROR -> {
                    val errorMessage = OrderCustomErrorCodes.TEMP_CART_ERROR_CALCULATE_API
                    ScreenFailureReporter.reportScreenFailure(
                        SCREEN_FAILURE_TYPE.CART_SCREEN_FAILURE,
                        "Calculate cart status ERROR",
                        "order/new_cart.json",
                        "${errorMessage.errorCode()}, ${errorMessage.errorMessage()}"
                    )
                    cartRepoImpl.resetCartState()
                    val builder = AppErrorMetric.Builder()
                    builder.appVersion = CommonsKitHelper.getAppVersion()
                    builder.appVersionCode = CommonsKitHelper.getAppVersionCode()
                    builder.deviceName = String.format("%s %s", Build.MANUFACTURER, Build.MODEL)
                    builder.osVersion = Build.VERSION.SDK_INT.toString()
                    builder.networkType = NetworkUtils.getNetworkType()
                    builder.networkSubtype = NetworkUtils.getNetworkSubtype()
                    builder.errorType = "CART_SCREEN_FAILURE"
                    builder.errorMessage = "Calculate cart status ERROR : ${errorMessage.errorCode()}, ${errorMessage.errorMessage()}"
                    builder.deviceId = CommonsKitHelper.getDeviceId()
                    builder.networkOperator = NetworkUtils.getNetworkOperatorName()
                    Jumbo.logAppError(builder.build(), "order/new_cart.json")
                }

                else -> {
                }
            }
        }
    }
}
