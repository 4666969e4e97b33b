/*
 * Connects a shared payment flow base class to a generic cart screen. The base class drives the
 * payment steps by calling these overrides, and each callback posts its result to a LiveData or
 * SingleLiveEvent that the screen observes. placeOrder merges several parameter sources into one
 * request and passes it to the repository's fetcher. requestPaymentStatus either hands control to
 * a post-payment click action or suspends on a poller until a final status arrives, then reports
 * timing. startScope must run first for getCoroutineScope to return a non-null scope.
 */
package com.application.zomato.genericcart

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.snippets.GenericCartButton.GenericCartButtonData
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.BasePaymentHelperImpl
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentStatusInfo
import payments.zomato.paymentkit.basePaymentHelper.CartPlaceOrderInfo
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import payments.zomato.paymentkit.models.NoCvvDetailsData
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest

class GenericCartPaymentHelperImpl(
    contextRef: WeakReference<Context>,
    val repository: GenericCartRepository
) :
    BasePaymentHelperImpl(contextRef), GenericCartDataSource {

    /**
     * Stays null until startScope is called, and getCoroutineScope returns whatever was last set
     * here.
     */
    private var coroutineScope: CoroutineScope? = null
    /**
     * Set by setPaymentExtras and merged into every later placeOrder request until replaced.
     */
    private var extraParams: HashMap<String, Any?>? = null
    override val cartButtonDataLD = MutableLiveData<GenericCartButtonData>()
    val refreshParamsLD: SingleLiveEvent<Map<String, String>> = SingleLiveEvent()
    val loadingLD = MutableLiveData<Boolean>()
    override val paymentSdkIntentLD = SingleLiveEvent<Pair<Intent, Int>>()
    override val paymentFailureLD = SingleLiveEvent<PaymentFailureData>()
    override val paymentSuccessfulLD = SingleLiveEvent<CartPaymentStatusInfo?>()
    override val pollingFinishedLD = SingleLiveEvent<Triple<Long, Int?, String>>()
    override val paymentCancelledLD = SingleLiveEvent<Void>()
    override val paymentMethodChangeLD = SingleLiveEvent<Void>()
    val actionLD = SingleLiveEvent<ActionItemData?>()
    override val closeCardNoCvvFlow = SingleLiveEvent<Void>()
    override val openCardNoCvvFlow = MutableLiveData<NoCvvDetailsData>()
    override fun getClickActionEvent(): SingleLiveEvent<ActionItemData?> = actionLD

    /**
     * Builds the Pre Order Parameters
     *
     * @return PreOrderPaymentRequest object
     */
    override fun buildPreOrderRequest(): PreOrderPaymentRequest {
        // Missing sdkData fields become nulls, the fourth and eighth arguments are always null,
        // and the third comes from the same call that getSessionId uses.
        return PreOrderPaymentRequest(
            sdkData?.amount ?: "",
            sdkData?.userDetails?.phoneNumber,
            androidx.activity.q.j(com.zomato.android.locationkit.utils.LocationKitUtils.Companion),
            null,
            LocationHelper.getCity()?.name,
            sdkData?.promoCode,
            sdkData?.userDetails?.userEmail,
            null,
            sdkData?.zcredits,
            sdkData?.gatewayInfo,
            sdkData?.mandateRegistration,
            sdkData?.mandateConfig
        )
    }

    override fun getSessionId(): String {
        return androidx.activity.q.j(com.zomato.android.locationkit.utils.LocationKitUtils.Companion)
    }

    override fun getCoroutineScope(): CoroutineScope? {
        return coroutineScope
    }

    override fun getServiceType(): String {
        // Falls back to a fixed service type literal when sdkData or its serviceType is null.
        return sdkData?.serviceType ?: "zomaland"
    }

    override fun getLoadingState(): LiveData<Boolean> = loadingLD

    override fun onRetryCanceled() {
        loadingLD.postValue(false)
        paymentCancelledLD.postValue(null)
    }

    /**
     * The failure action is posted before the failure data, and only when orderResponse is a
     * GenericCartPlaceOrderResponse whose failureAction is non-null.
     */
    override fun showFailureDialog(failureData: PaymentFailureData) {
        loadingLD.postValue(false)
        (orderResponse as? GenericCartPlaceOrderResponse)?.failureAction?.let { action ->
            actionLD.postValue(action)
        }
        paymentFailureLD.postValue(failureData)
    }

    override fun onPaymentStarted() {
        paymentMethodChangeLD.postValue(null)
    }

    /**
     * Returns the current city's name as the token, or null when LocationHelper has no city.
     */
    override fun getUserToken(): String? = LocationHelper.getCity()?.name

    override fun onPaymentSuccess(paymentStatusInfo: CartPaymentStatusInfo?) {
        loadingLD.postValue(false)
        paymentSuccessfulLD.postValue(paymentStatusInfo)
    }

    override fun onOrderPlaced() {
    }

    override fun startScope(scope: CoroutineScope) {
        coroutineScope = scope
    }

    override fun onNoCvvDetails(data: NoCvvDetailsData?) {
        openCardNoCvvFlow.postValue(data)
    }

    override fun getTrackingEvents(): SingleLiveEvent<Map<String, String>> {
        return refreshParamsLD
    }

    override fun getSelectedPaymentInstrument(): PaymentInstrument? {
        return paymentInstrument
    }

    /**
     * Sources are merged in order: fetchingMap, then extraParams, then the init model's map, then
     * cart_id. Each later source overwrites matching keys, so if fetchingMap and extraParams both
     * hold key "x", the extraParams value is sent.
     */
    override suspend fun placeOrder(fetchingMap: HashMap<String, String>): CartPlaceOrderInfo {
        loadingLD.postValue(true)
        val requestMap = hashMapOf<String, Any?>()
        requestMap.putAll(fetchingMap)
        extraParams?.let {
            requestMap.putAll(it)
        }
        repository.fetcher.cartInitModel
            ?.map
            ?.let {
                requestMap.putAll(it as Map<String, Any?>)
            }
        repository.cartId?.run {
            requestMap["cart_id"] = this
        }
        // This check runs after the merge, so when it throws, loadingLD has already been posted as
        // true.
        if (repository.fetcher.cartInitModel == null) {
            throw Exception("init model is null")
        }
        return repository.fetcher.placeOrder(requestMap as HashMap<String, Any>)
    }

    override fun setPaymentExtras(extras: HashMap<String, Any?>) {
        extraParams = extras
    }

    override fun onPaymentResult(refreshParams: Map<String, String>) {
        refreshParamsLD.postValue(refreshParams)
    }

    /**
     * When the placed order carries a postPaymentClickAction, that action is posted and null is
     * returned, and no status polling happens.
     */
    override suspend fun requestPaymentStatus(orderId: String?): Resource<CartPaymentStatusInfo?>? {
        (orderResponse as? GenericCartPlaceOrderResponse)
            ?.postPaymentClickAction
            ?.let { action ->
                actionLD.postValue(action)
                return null
            }
        val start = System.currentTimeMillis()
        val fetchingMap = HashMap<String, String>().apply {
            put("service_type", getServiceType())
            // Kotlin's toString on a null orderId yields the text "null", which is sent as the
            // order id.
            put("order_id", orderId.toString())
        }
        // These mutable holders are shared with the poller and the callback, which fill in the
        // status and the loop count. The loop count starts at 0.
        val status = Ref.ObjectRef<Int?>()
        val loopsFinished = Ref.ObjectRef<Int?>().apply { element = 0 }
        // Suspends until the poller delivers the final status and the number of polls made
        val pair = suspendCancellableCoroutine<Pair<Resource<CartPaymentStatusInfo?>, Int?>> {
            val poller = PaymentStatusPoller(fetchingMap, this@GenericCartPaymentHelperImpl, status, loopsFinished)
            poller.explicitStart(pollerListener=GenericCartPollCallback(it, status))
            // Cancelling the waiting coroutine stops the poller, so polling does not continue
            // after the caller is gone.
            it.invokeOnCancellation {
                poller.explicitStop()
            }
        }
        val end = System.currentTimeMillis()
        val paymentStatusResponse = pair.first
        val poolCount = pair.second
        // Reports the elapsed milliseconds, the poll count and the status name. For example, a
        // start of 1000 and an end of 4500 report 3500.
        pollingFinishedLD.postValue(Triple(end - start, poolCount, paymentStatusResponse.status.name))
        return paymentStatusResponse
    }

    override fun startActivityForResult(requestCode: Int, intent: Intent) {
        // The pair holds the intent first and the request code second, the reverse of the
        // parameter order.
        paymentSdkIntentLD.postValue(Pair(intent, requestCode))
    }

    override fun onCartButtonUpdated(buttonData: GenericCartButtonData) {
        cartButtonDataLD.postValue(buttonData)
    }

    override fun onErrorCleanup() {
        // Error cleanup here only closes the no-CVV card flow, and loading state is left
        // untouched.
        closeCardNoCvvFlow.postValue(null)
    }

    override fun getPhoneTitle(): String {
        return "zomato_pay_cart"
    }
}
