/*
 * Connects the payment kit's base helper to a screen by turning kit callbacks into LiveData posts
 * that observers consume, such as button updates, SDK intents, success, failure, cancellation and
 * no-CVV flows. Order placement merges any extra params stored earlier with the kit's map before
 * calling the repository. A status request either hands off to a post-payment click action from
 * the place-order response, or suspends while a status poller runs and then reports the poll
 * duration, retry count and outcome. startPayment stores the scope that getCoroutineScope later
 * returns.
 */
package com.application.zomato.zomatoPayV3.payment

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.dining.zomatoPayV3.common.ZomatoPayRepository
import com.zomato.dining.zomatoPayV3.data.ZomatoPayPlaceOrderResponse
import com.zomato.dining.zomatoPayV3.payment.ZomatoPayV2PaymentHost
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
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.PaymentSuccessData
import payments.zomato.paymentkit.models.NoCvvDetailsData

/**
 * Left abstract, so a subclass supplies any host or base members that are not implemented here.
 * The fetcher is public because the status poller calls it directly.
 */
abstract class ZomatoPayV2CartPaymentHelperImpl(contextRef: WeakReference<Context>,
                                            val fetcher: ZomatoPayRepository)
    : BasePaymentHelperImpl(contextRef), ZomatoPayV2PaymentHost
{

    // The cart button uses plain LiveData so that a late observer still gets the latest button,
    // while the one-shot signals below use SingleLiveEvent.
    private val cartButtonLiveData = MutableLiveData<GenericCartButtonData?>()
    private val statusEvents = SingleLiveEvent<Map<String, String>>()
    private val sdkIntentEvent = SingleLiveEvent<Pair<Intent, Int>>()
    private val failureEvent = SingleLiveEvent<PaymentFailureData>()
    private val successEvent = SingleLiveEvent <CartPaymentStatusInfo?> ()
    // Carries the poll duration in ms, the last retry count and the Resource status name.
    private val pollingFinishedEvent = SingleLiveEvent<Triple<Long, Int?, String>>()
    private val cancelledEvent = SingleLiveEvent<Void?>()
    private val methodChangeEvent = SingleLiveEvent<Void?>()
    private val sdkErrorEvent = SingleLiveEvent<String?>()
    private val actionEvent = SingleLiveEvent<ActionItemData?>()
    private val closeNoCvvEvent = SingleLiveEvent<Void?>()
    private val openNoCvvLiveData = MutableLiveData<NoCvvDetailsData?>()
    // Set by setExtraParams and merged into every placeOrder request, where null means nothing
    // extra is added.
    private var extraParams: HashMap<String, String>? = null

    override fun getPaymentStatusEvents(): SingleLiveEvent<Map<String, String>> = statusEvents
    // The user token is the current city name and the session ID is the city ID as text, both read
    // from the location helper.
    override fun getUserToken(): String? = LocationHelper.getCity()?.name

    override fun getSessionId(): String? = LocationHelper.getCityId().toString()

    override fun startActivityForResult(requestCode: Int, intent: Intent) {
        // Activity launches are posted as an event, together with the request code, so that the
        // observing screen performs them.
        sdkIntentEvent.postValue(Pair(intent, requestCode))
    }

    override val cartButtonDataLD: LiveData<GenericCartButtonData?> get() = cartButtonLiveData
    override val paymentSdkIntentLD: SingleLiveEvent<Pair<Intent, Int>> get() = sdkIntentEvent
    override val paymentFailureLD: SingleLiveEvent<PaymentFailureData> get() = failureEvent
    override val paymentSuccessfulLD: SingleLiveEvent<PaymentSuccessData?> get() = successEvent
    override val pollingFinishedLD: SingleLiveEvent<Triple<Long, Int?, String>> get() = pollingFinishedEvent
    override val paymentCancelledLD: SingleLiveEvent<Void?> get() = cancelledEvent
    override val paymentMethodChangeLD: SingleLiveEvent<Void?> get() = methodChangeEvent
    override fun getActionEvents(): SingleLiveEvent<ActionItemData?> = actionEvent
    override val closeCardNoCvvFlow: SingleLiveEvent<Void?> get() = closeNoCvvEvent
    override val openCardNoCvvFlow: LiveData<NoCvvDetailsData?> get() = openNoCvvLiveData
    override fun getPaymentSdkErrorLD(): SingleLiveEvent<String?> = sdkErrorEvent

    override fun onCartButtonUpdated(buttonData: GenericCartButtonData) {
        // postValue allows calls from background threads, though values posted in quick succession
        // may collapse into the last one.
        cartButtonLiveData.postValue(buttonData)
    }

    override fun onPaymentResult(refreshParams: Map<String, String>) {
        statusEvents.postValue(refreshParams)
    }

    override fun onPaymentStarted() {
        methodChangeEvent.postValue(null)
    }

    // Stays null until startPayment runs.
    private var scope: CoroutineScope? = null

    override fun getCoroutineScope(): CoroutineScope? = scope

    override fun startPayment(scope: CoroutineScope) {
        this.scope = scope
    }

    override fun showFailureDialog(failureData: PaymentFailureData) {
        failureEvent.postValue(failureData)
    }

    override fun onPaymentSuccess(paymentStatusInfo: CartPaymentStatusInfo?) {
        successEvent.postValue(paymentStatusInfo)
    }

    override fun getPhoneTitle(): String = "zomato_pay_cart"
    override fun onOrderPlaced() {}

    override fun onErrorCleanup() {
        closeNoCvvEvent.postValue(null)
    }
    override fun onRetryCanceled() {
        cancelledEvent.postValue(null)
    }
    override fun onNoCvvDetails(detailsData: NoCvvDetailsData?) {
        openNoCvvLiveData.postValue(detailsData)
    }

    override suspend fun placeOrder(map: HashMap<String, String>): CartPlaceOrderInfo {
        // The kit's map is copied first, so extra params override keys of the same name without
        // changing the caller's map. For example, a key present in both maps takes the extra
        // value.
        val params = HashMap<String, String>()
        params.putAll(map)
        extraParams?.let { params.putAll(it) }
        // The non-null assertion means a null repository result throws a NullPointerException.
        return fetcher.requestPaymentResult(params)!!
    }

    override fun setExtraParams(extraParams: HashMap<String, String>) {
        this.extraParams = extraParams
    }

    override fun getServiceType(): String {
        // Falls back to "CASHLESS" when there is no SDK data or it has no service type, and this
        // value is also sent with every status poll.
        return sdkData?.serviceType ?: "CASHLESS"
    }

    override suspend fun requestPaymentStatus(orderId: String?): Resource<out CartPaymentStatusInfo>? {
        // If the place-order response carries a post-payment click action, that action is emitted
        // and null is returned without any polling.
        val response = orderResponse as? ZomatoPayPlaceOrderResponse
        response?.postPaymentClickAction?.let {
            actionEvent.postValue(it)
            return null
        }

        // Wall-clock time is taken around the suspension, and the difference becomes the reported
        // duration, for example 4200 ms for a poll that ends 4.2 s later.
        val pollStartTime = System.currentTimeMillis()
        // Polls until the status is final, then reports the elapsed time and last retry count
        val (result, retryCount) = suspendCancellableCoroutine<Pair<Resource<out CartPaymentStatusInfo>, Int?>> { continuation ->
            val params = HashMap<String, String>()
            params["service_type"] = getServiceType()
            // toString turns a null orderId into the text "null".
            params["order_id"] = orderId.toString()

            // A single reference is shared by the poller and the listener: the poller writes the
            // server's retry count, and the listener reads it when resuming.
            val retryCount = Ref.ObjectRef<Int?>()
            val poller = PaymentStatusPoller(params, retryCount, this@ZomatoPayV2CartPaymentHelperImpl)

            // The listener resumes this continuation exactly once, from either a final result or
            // an error.
            poller.explicitStart(null, PaymentStatusPollerListener(continuation, retryCount), 0)
            // If the calling coroutine is cancelled, the poller is stopped so that it does not
            // keep sending requests.
            continuation.invokeOnCancellation { poller.explicitStop() }
        }
        val pollEndTime = System.currentTimeMillis()
        // The outcome is reported by its Resource status name, together with the duration and the
        // retry count.
        pollingFinishedEvent.postValue(Triple(pollEndTime - pollStartTime, retryCount, result.status.name))
        return result
    }
}
