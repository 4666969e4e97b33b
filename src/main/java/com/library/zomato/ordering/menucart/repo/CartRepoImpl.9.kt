package com.library.zomato.ordering.menucart.repo

import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.commonskit.commons.CleverTapHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.helper.AppErrorMetricDefaults
import com.library.zomato.jumbo2.tables.AppErrorMetric
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.data.CartRecommendationsResponse
import com.library.zomato.ordering.data.GetOrderStatusPayment
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.data.PaymentsData
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.tips.RunnrTip
import com.library.zomato.ordering.menucart.PremiumCheckoutFlow
import com.library.zomato.ordering.menucart.datafetcher.CartDataProvider
import com.library.zomato.ordering.menucart.providers.CartVoucherListDataProvider
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.menucart.views.CartConfigMode
import com.library.zomato.ordering.utils.ContextualParamsHolder
import com.library.zomato.ordering.utils.TrackerHelper
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.toStringValue
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.commons.polling.LifecycleAwarePoller
import com.zomato.ui.atomiclib.data.TagData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.o0
import java.util.concurrent.CancellationException

/**
 * Cart repository that backs both repository interfaces. It exposes cart state, order results and
 * loading through LiveData and runs order-status polling.
 */
open class CartRepoImpl : CartRepository2, MenuCartRepository2 {
    var runnrTip: RunnrTip? = null
    var statusFlag: Boolean = false
    var premiumCheckoutFlow: PremiumCheckoutFlow? = null
    var orderStatusPoller: OrderStatusPoller? = null
    var timestamp: Long = 0
    var stateFlag: Boolean = false
    var modeFlag: Boolean = false
    lateinit var cartMode: CartMode
    val coroutineScope: CoroutineScope?
    val makeOrderResultLiveData: MutableLiveData<NetworkResource<MakeOnlineOrderResponse>>
    val cartRecommendationsLiveData: MutableLiveData<Resource<CartRecommendationsResponse>>
    val dkpFlowTimestamp: MutableLiveData<Long?>
    val activityResultLiveData: MutableLiveData<Pair<Intent?, Int>?>
    val loadingLiveData: MutableLiveData<Boolean?>
    lateinit var cartSource: String
    val cartDataLiveData: MutableLiveData<CartData?>
    val cartRefreshEvent: SingleLiveEvent<Void?>
    val toastMessageLiveData: MutableLiveData<Event2<String?>?>
    val cartPollingStartedEvent: String
    val cartPollingFailedEvent: String
    val cartPollingSuccessEvent: String
    val backgroundContext: MenuCartInitProvider

    /**
     * Logs the start of polling, then polls the order status until a SUCCESS or FAILED status
     * arrives. It then either publishes the order result, opens the retry sheet or shows a
     * failure.
     */
    fun pollOrderStatus(
        makeOrder: MakeOnlineOrderResponse,
        pollingSource: PollingSource,
        executionFlowInfo: String?
    ) {
        Jumbo.logEvent(
            EventRecord.EventRecordBuilder().apply {
                eventName = "order_placement_funnel"
                var1 = "Polling for order status started"
                var2 = makeOrder.orderID ?: ""
                var3 = pollingSource.name
            }.build()
        )
        logPaymentEvent(this, cartPollingStartedEvent, null, null, 14)
        logPaymentStatusFlow(
            this,
            AppOrderTransactionMetrics.FlowState.FLOW_STATE_API_TRIGGERED,
            null,
            pollingSource.name,
            null,
            null,
            executionFlowInfo,
            58
        )
        ContextualParamsHolder.setContext(null)
        ContextualParamsHolder.pendingContext = null

        // The payment method is read once. The same value goes to the poller and to both failure
        // logs, even if the selection changes while polling.
        val paymentMethod = paymentDataProvider.paymentInstrument?.paymentMethodName
        // Each call replaces the previous poller reference. A null order id becomes an empty
        // string here and in every failure log below.
        orderStatusPoller = OrderStatusPoller(
            makeOrder.orderID ?: "",
            paymentMethod
        )
        orderStatusPoller?.explicitStart(null, object : LifecycleAwarePoller.PollerListener<GetOrderStatusPayment?> {
            override fun onSuccess(payment: GetOrderStatusPayment?) {
                logPaymentStatusFlow(
                    this@CartRepoImpl,
                    AppOrderTransactionMetrics.FlowState.FLOW_STATE_API_COMPLETED,
                    payment,
                    pollingSource.name,
                    null,
                    null,
                    executionFlowInfo,
                    56
                )
                logPaymentEvent(this@CartRepoImpl, cartPollingSuccessEvent, payment?.status, null, 12)

                // Only SUCCESS and FAILED issue explicitStop. Any other status, or a null payment,
                // is logged as API completed and no stop is issued, so a later poll result
                // decides.
                if (payment?.status == GetOrderStatusPayment.CurrentStatus.SUCCESS.value()) {
                    logPaymentStatusFlow(
                        this@CartRepoImpl,
                        AppOrderTransactionMetrics.FlowState.FLOW_STATE_STATUS_SUCCESS,
                        payment,
                        pollingSource.name,
                        null,
                        null,
                        executionFlowInfo,
                        56
                    )
                    // The order result is posted before the poller is stopped. Observers get the
                    // original make-order response, not the polled payment.
                    makeOrderResultLiveData.postValue(NetworkResource.success(makeOrder))
                    loadingLiveData.postValue(true)
                    orderStatusPoller?.explicitStop()
                } else if (payment?.status == GetOrderStatusPayment.CurrentStatus.FAILED.value()) {
                    logPaymentStatusFlow(
                        this@CartRepoImpl,
                        AppOrderTransactionMetrics.FlowState.FLOW_STATE_STATUS_FAILED,
                        payment,
                        pollingSource.name,
                        null,
                        null,
                        executionFlowInfo,
                        56
                    )
                    logPlaceOrderFailed(
                        makeOrder.orderID ?: "",
                        paymentMethod
                    )
                    // Server-sent retry payment data wins. The provider's data is only the
                    // fallback when retryInfo carries none.
                    val paymentData: PaymentsData? = payment?.retryInfo?.paymentData ?: paymentDataProvider.paymentsData
                    // Retry needs three things: an enabled retry flag, payment data (from
                    // retryInfo, else the provider's current data) and a selected payment
                    // instrument. The !! calls below rely on this check.
                    val isRetryEnabled = payment?.retryInfo?.isEnabled == true
                        && paymentData != null && paymentDataProvider.paymentInstrument != null
                    when {
                        isRetryEnabled -> {
                            retryPaymentSheet(paymentData!!, paymentDataProvider.paymentInstrument!!, null)
                            logPaymentStatusFlow(
                                this@CartRepoImpl,
                                AppOrderTransactionMetrics.FlowState.FLOW_STATE_STATUS_FAILED,
                                payment,
                                "retry bottomsheet opened after polling completion",
                                null,
                                null,
                                executionFlowInfo,
                                56
                            )
                        }
                        // Reached only when retry is not possible. A missing paymentFailureData
                        // shows the generic failure with the server's message. Otherwise the
                        // failure data is posted as a make-order error.
                        payment?.paymentFailureData == null -> {
                            showPaymentFailure(payment?.message)
                            logPaymentStatusFlow(
                                this@CartRepoImpl,
                                AppOrderTransactionMetrics.FlowState.FLOW_STATE_STATUS_FAILED,
                                payment,
                                "payment failure data is null",
                                null,
                                null,
                                executionFlowInfo,
                                56
                            )
                        }
                        else -> {
                            postMakeOrderError(payment?.paymentFailureData)
                            logPaymentStatusFlow(
                                this@CartRepoImpl,
                                AppOrderTransactionMetrics.FlowState.FLOW_STATE_STATUS_FAILED,
                                payment,
                                "paymentFailureData is non null",
                                null,
                                null,
                                executionFlowInfo,
                                56
                            )
                        }
                    }
                    // Every FAILED outcome stops polling, whichever of the three branches ran.
                    orderStatusPoller?.explicitStop()
                }
            }

            override fun onError(exception: Exception?) {
                // Cancellation is not sent to the exception logger. The user-facing failure and
                // the metrics below still run for it.
                if (exception !is CancellationException) {
                    ExceptionLogger.logException(exception)
                }
                // Any poll error is treated as a failed order and shown with no message.
                showPaymentFailure(null)
                logPlaceOrderFailed(
                    makeOrder.orderID ?: "",
                    paymentMethod
                )
                val builder = AppErrorMetric.Builder()
                builder.appVersion = CommonsKitHelper.getAppVersion()
                builder.appVersionCode = CommonsKitHelper.getAppVersionCode()
                builder.deviceName = String.format("%s %s", Build.MANUFACTURER, Build.MODEL)
                builder.osVersion = Build.VERSION.SDK_INT.toString()
                builder.networkType = NetworkUtils.getNetworkType()
                builder.networkOperator = NetworkUtils.getNetworkOperator()
                builder.eventName = "OrderStatusPollerFailed"
                builder.errorMessage = exception?.message
                builder.deviceId = CommonsKitHelper.getDeviceId()
                builder.networkSpeed = NetworkUtils.getNetworkSpeed()
                // The error is reported against the make-order endpoint, even though it came from
                // status polling.
                Jumbo.logAppError(builder.build(), "order/make.json")
                logPaymentEvent(this@CartRepoImpl, cartPollingFailedEvent, null, Log.getStackTraceString(exception), 10)
                logPaymentStatusFlow(
                    this@CartRepoImpl,
                    AppOrderTransactionMetrics.FlowState.FLOW_STATE_API_FAILED,
                    null,
                    pollingSource.name,
                    exception?.message,
                    Log.getStackTraceString(exception),
                    executionFlowInfo,
                    34
                )
            }
        }, 0)
    }

    fun trackCartPageLoaded(cartData: CartData, cartPageLoadCallType: CartPageLoadCallType, cartConfigMode: CartConfigMode) {
        // Any exception while building the event is reported through trackCartFailure, so tracking
        // never breaks cart loading.
        try {
            // Source falls back in order: the "source" param, then "flow_type", then the address
            // type. It stays null if all three are absent.
            var source = backgroundContext.menuCartInitModelProvider.params?.get("source")
            if(source == null)
                source = backgroundContext.menuCartInitModelProvider.params?.get("flow_type")
            if(source == null)
                source = selectedLocation.userAddress?.addressType

            AnalyticsTracker.trackEvent("O2CartPageLoaded",
                resId.toString(),
                if(user?.isPhoneVerified == true)"1" else "0",
                paymentDataProvider.selectedPaymentType,
                (selectedLocation.userAddress?.id ?: 0).toString(),
                selectedLocation.userAddress?.place?.placeId ?: "",
                selectedLocation.userAddress?.place?.placeType ?: "",
                if (selectedLocation.userAddress?.isRestaurantDelivers == true)"1" else "0",
                CartVoucherListDataProvider.joinVoucherCodes(cartVoucherListDataProvider),
                buildItemTypesJson(cartData.billItems),
                cartData.code.toString(),
                cartData.status,
                cartData.message,
                isPorItemsAdded.toString(),
                getCartType(),
                LocationHelper.getPlace()?.placeCellId ?: "",
                getCartItemsJson(),
                cartData.postbackParams,
                source,
                premiumCheckoutFlow?.postOrderEnabled?.toStringValue(),
                MenuTrackingImpl.getLocationJson(),
                cartPageLoadCallType.name.toLowerCase(),
                isPickupFlow
            )

            // An empty cart still sends the page-load event first, then an extra app error.
            if(cartData.cart.isEmpty()) {
                val appErrorMetricBuilder = AppErrorMetricDefaults.createDefaultBuilder()
                appErrorMetricBuilder.eventName = "CART_ITEMS_NOT_PRESENT"
                Jumbo.logAppError(appErrorMetricBuilder.build(), null)
            }

        } catch (e: Exception) {
            trackCartFailure("O2CartPageLoaded", e)
        }
    }

    /**
     * A null id short-circuits to null without touching menuMap.
     */
    override fun getMenuItem3(menuItemId: String?): ZMenuItem? = if (menuItemId == null) null else menuMap[menuItemId]

    fun trackPromoCodeApplied(cartVoucherData: CartDataProvider.CartVoucherDataHolder?, failureMessage: String?) {
        // Nothing is logged when there is no voucher data.
        cartVoucherData?.let {
            val promoCode = it.voucherCode
            val promoCodeEntered = it.isPromoTyped

            //CleverTap
            TrackerHelper.buildBaseEvent("O2_Promo_Code_Applied").apply {
                putProperty(
                    promoCode,
                    "Promo_Code"
                )
                putProperty(
                    promoCodeEntered,
                    "Promo_Code_Entered"
                )
                // The discount is always 0.0 and Success is always false. Only the failure message
                // varies.
                putProperty(
                    0.0,
                    "Promo_Code_Discount_Amount"
                )
                putProperty(
                    false as Boolean?, "Success"
                )
                putProperty(
                    failureMessage,
                    "Failure_Message_Displayed"
                )
                CleverTapHelper.sendEvent(this)
            }

            //Jumbo
            val resId = this@CartRepoImpl.resId
            val voucherCode = it.voucherCode
            Jumbo.logEvent(
                EventRecord.EventRecordBuilder().apply {
                    eventName = "JumboEnameO2PromoCodeApplied"
                    var1 = resId.toString()
                    var2 = voucherCode
                    // The Jumbo event mirrors the zero discount sent to CleverTap.
                    var3 = 0.toString()
                }.build()
            )
        }
    }

    override fun getOrderItemsForId(itemId: String?): ArrayList<TagData>? {
        // Returns null when the cart, its tag data, or an item with this id is missing. Tag ids go
        // into a hash set for the membership test below.
        val itemTagIds = cartDataLiveData.value?.cartItemsTagData?.items?.find { tagData ->
            tagData.itemId == itemId
        }?.tagIds?.toHashSet() ?: return null

        val tagList = cartDataLiveData.value?.cartItemsTagData?.tags?.filter {
            it.slug in itemTagIds
        }

        // Tags without tagData are dropped. When tags exist but none match, the result is an empty
        // list, not null.
        return tagList?.mapNotNull { it.tagData }?.let { ArrayList(it) }
    }

    /**
     * Returns null and runs nothing when coroutineScope is null. The given element is added to the
     * base context for this launch only.
     */
    fun executeOnBackground(element: CoroutineContext.Element, block: suspend () -> Unit): Job? =
        coroutineScope?.launch(o0.b_4.plus(element)) { block() }
}
