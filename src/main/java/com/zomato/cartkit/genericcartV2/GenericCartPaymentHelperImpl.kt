/*
 * Connects the base payment flow to the generic cart screen by turning base-class hooks into
 * LiveData events for observers. Order placement and status polling go through the injected
 * repository and a StatusPoller. placeOrder merges the request params, any params from
 * setExtraParams, the init model's map and the cart id, then hands the result to the repository's
 * data fetcher. requestPaymentStatus either emits a post-payment action or suspends until polling
 * reports a result, then publishes the elapsed time and poll count. getCoroutineScope returns null
 * until setScope is called.
 */
package com.zomato.cartkit.genericcartV2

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
    val kitTag: String,
    contextRef: WeakReference<Context>,
    val repository: GenericCartRepository // Injected repository
) : BasePaymentHelperImpl(contextRef), CartPaymentHelper {

    /**
     * Plain MutableLiveData keeps the latest button for new observers, unlike the one-shot events
     * below. It is exposed read-only through cartButtonDataLD.
     */
    private val cartButtonLD = MutableLiveData<GenericCartButtonData?>()
    /**
     * Fed by onPaymentResult and exposed as trackingDataEvent.
     */
    private val refreshParamsLD = SingleLiveEvent<Map<String, String>>()
    override val loadingLD = MutableLiveData<Boolean>()
    override val paymentSdkIntentLD = SingleLiveEvent<Pair<Intent, Int>?>()
    override val paymentFailureLD = SingleLiveEvent<PaymentFailureData>()
    override val paymentSuccessfulLD = SingleLiveEvent<CartPaymentStatusInfo>()
    override val pollingFinishedLD = SingleLiveEvent<Triple<Long, Int?, String>?>()
    override val paymentCancelledLD = SingleLiveEvent<Void>()
    override val paymentMethodChangeLD = SingleLiveEvent<Void?>()
    /**
     * Carries either failureAction or postPaymentClickAction taken from the order response.
     */
    private val actionItemLD = SingleLiveEvent<ActionItemData?>()
    private val closeCardNoCvvLD = SingleLiveEvent<Void>()
    /**
     * Opening keeps its last value, while closing is a one-shot event sent from onErrorCleanup.
     */
    private val openCardNoCvvLD = MutableLiveData<NoCvvDetailsData>()
    override val paymentSdkErrorLD = SingleLiveEvent<String>()

    private var scope: CoroutineScope? = null
    /**
     * Null until setExtraParams is called. Each call replaces the map rather than merging into it.
     */
    private var extraParams: HashMap<String, Any>? = null

    override fun getCoroutineScope(): CoroutineScope? = scope
    override fun setScope(scope: CoroutineScope) { this.scope = scope }
    override val cartButtonDataLD: LiveData<GenericCartButtonData?> get() = cartButtonLD
    override val trackingDataEvent: SingleLiveEvent<Map<String, String>> get() = refreshParamsLD
    override val closeCardNoCvvFlow: SingleLiveEvent<Void> get() = closeCardNoCvvLD
    override val openCardNoCvvFlow: LiveData<NoCvvDetailsData> get() = openCardNoCvvLD
    override fun getPhoneTitle(): String = "zomato_pay_cart"
    override val actionEvent: SingleLiveEvent<ActionItemData?> get() = actionItemLD


    /**
     * Both the session id and the user token come from the current city: its id as text and its
     * name, which is null when no city is known.
     */
    override fun getSessionId(): String? = LocationHelper.getCityId().toString()
    override fun getUserToken(): String? = LocationHelper.getCity()?.name
    /**
     * Falls back to "zomaland" when sdkData or its serviceType is null. This value is also sent as
     * service_type when polling.
     */
    override fun getServiceType(): String = sdkData?.serviceType ?: "zomaland"

    override fun buildPreOrderRequest(): PreOrderPaymentRequest {
        // The local copy makes every argument read from one snapshot of sdkData.
        val sdkData = sdkData
        return PreOrderPaymentRequest(
            sdkData?.amount ?: "",
            sdkData?.userDetails?.phoneNumber,
            LocationHelper.getCityId().toString(),
            null,
            LocationHelper.getCity()?.name,
            sdkData?.promoCode,
            sdkData?.userDetails?.userEmail,
            null,
            sdkData?.zcredits,
            sdkData?.gatewayInfo,
            sdkData?.mandateRegistration,
            sdkData?.mandateConfig,
            null,
            null
        )
    }

    override fun onCartButtonUpdated(buttonData: GenericCartButtonData) {
        cartButtonLD.postValue(buttonData)
    }

    override fun onPaymentResult(refreshParams: Map<String, String>) {
        refreshParamsLD.postValue(refreshParams)
    }

    /**
     * Clears loading before announcing success so the spinner stops.
     */
    override fun onPaymentSuccess(statusInfo: CartPaymentStatusInfo?) {
        loadingLD.postValue(false)
        paymentSuccessfulLD.postValue(statusInfo)
    }

    /**
     * The action is posted only when the order response is a GenericCartPlaceOrderResponse with a
     * non-null failureAction. The failure data is posted in every case.
     */
    override fun showFailureDialog(failureData: PaymentFailureData) {
        loadingLD.postValue(false)
        (orderResponse as? GenericCartPlaceOrderResponse)?.failureAction?.let {
            actionItemLD.postValue(it)
        }
        paymentFailureLD.postValue(failureData)
    }

    override fun onRetryCanceled() {
        loadingLD.postValue(false)
        paymentCancelledLD.postValue(null)
    }

    /**
     * Observers receive the values as a (intent, requestCode) pair, the reverse of the argument
     * order.
     */
    override fun startActivityForResult(requestCode: Int, intent: Intent) {
        paymentSdkIntentLD.postValue(Pair(intent, requestCode))
    }

    override suspend fun placeOrder(map: HashMap<String, String>): CartPlaceOrderInfo {
        loadingLD.postValue(true)
        // Later putAll calls overwrite earlier keys, so the precedence is init model map over
        // extraParams over the request map, with cart_id applied last. For example, if the request
        // and the init model both set "amount", the init model's value is sent.
        val combinedParams = hashMapOf<String?, Any?>().apply {
            putAll(map)
            extraParams?.let { putAll(it) }
            repository.dataFetcher.initModel?.map?.let { putAll(it) }
            repository.cartId?.let { put("cart_id", it) }
        }

        val dataFetcher = repository.dataFetcher
        // Checked only after the merge. A null init model makes the method throw instead of
        // placing the order.
        if (dataFetcher.initModel == null) {
            throw Exception("init model is null")
        }
        return dataFetcher.placeOrder(combinedParams as HashMap<String, Any>)
    }

    override fun onNoCvvDetails(noCvvDetailsData: NoCvvDetailsData?) {
        openCardNoCvvLD.postValue(noCvvDetailsData)
    }

    override fun onErrorCleanup() {
        closeCardNoCvvLD.postValue(null)
    }

    /**
     * If the order response has a postPaymentClickAction, that action is emitted and null is
     * returned without polling.
     */
    override suspend fun requestPaymentStatus(orderId: String?): Resource<out CartPaymentStatusInfo?>? {
        (orderResponse as? GenericCartPlaceOrderResponse)?.postPaymentClickAction?.let {
            actionItemLD.postValue(it)
            return null
        }
        val startTime = System.currentTimeMillis()

        // Suspends until PollResultCallback resumes the continuation. The resulting resource and
        // poll count are then destructured.
        val (res, pollCount) = suspendCancellableCoroutine<Pair<Resource<CartPaymentStatusInfo?>, Int?>> { cont ->
            val map = hashMapOf("service_type" to getServiceType(), "order_id" to orderId.toString())
            // Shared with the result callback, which reports it when polling ends
            val reportedPollCount = Ref.ObjectRef<Int?>()
            // Starts at 0 and is handed to the poller to count requests. The callback reports
            // reportedPollCount, not this ref.
            val pollCount = Ref.ObjectRef<Int?>()
            pollCount.element = 0
            val poller =
                StatusPoller(map, this, reportedPollCount, pollCount)
            poller.explicitStart(null, PollResultCallback(cont, reportedPollCount))
            // Cancelling the caller's coroutine stops the poller, so polling does not outlive the
            // request.
            cont.invokeOnCancellation {
                poller.explicitStop()
            }
        }

        val endTime = System.currentTimeMillis()

        // Reports elapsed milliseconds, the poll count and the status name. For example, a start
        // at 1000 and an end at 4500 give 3500.
        pollingFinishedLD.postValue(Triple(endTime - startTime, pollCount, res.status.name))

        return res
    }

    override fun onPaymentStarted() {
        // A payment start is signalled to observers as a payment-method change with a null
        // payload.
        paymentMethodChangeLD.postValue(null)
    }

    override fun onOrderPlaced() {}

    override fun setExtraParams(map: HashMap<String, Any>) {
        this.extraParams = map
    }
}
