/*
 * Adapts the base payment helper to this cart. It answers the base class's queries (service type,
 * cart id, city-based session values, selected instrument) and places orders through the
 * repository. It turns each payment callback into a post on a LiveData or single-fire event that
 * the UI observes. requestPaymentStatus wraps a lifecycle-aware poller in a suspending call that
 * keeps fetching the status while it is pending and retries remain. attachScope supplies the scope
 * returned by getCoroutineScope, which is null until then. The map from updateChangeMap is merged
 * into every later placeOrder request.
 */
package com.application.zomato.feedingindia.cartPage.domain.payment

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.feedingindia.cartPage.domain.FeedingIndiaCartPaymentBridge
import com.application.zomato.feedingindia.cartPage.domain.FeedingIndiaCartRepository
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.commons.polling.LifecycleAwarePoller
import com.zomato.ui.atomiclib.utils.orEmptyString
import com.zomato.ui.lib.snippets.GenericCartButton
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import payments.zomato.paymentkit.basePaymentHelper.BasePaymentHelperImpl
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentStatusInfo
import payments.zomato.paymentkit.basePaymentHelper.CartPlaceOrderInfo
import payments.zomato.paymentkit.basePaymentHelper.NextActionType
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import payments.zomato.paymentkit.models.NoCvvDetailsData
import payments.zomato.commons.paymentkitutils.PaymentInstrument

class FeedingIndiaCartPaymentHelperImpl(
    contextRef: WeakReference<Context>,
    private val fetcher: FeedingIndiaCartRepository
) : BasePaymentHelperImpl(contextRef), FeedingIndiaCartPaymentBridge {

    /**
     * Backing store for cartButtonDataLD, fed only by onCartButtonUpdated.
     */
    private val cartButtonData2 = MutableLiveData<GenericCartButton.GenericCartButtonData?>()
    private val refreshEvent = SingleLiveEvent<Void?>()
    private val paymentSdkIntent = SingleLiveEvent<Pair<Intent, Int>>()
    private val paymentFailure = SingleLiveEvent<PaymentFailureData?>()
    private val paymentSuccessful = SingleLiveEvent<CartPaymentStatusInfo?>()
    /**
     * Holds the elapsed polling time in milliseconds, the last retry count seen and the name of
     * the final resource status.
     */
    private val pollingFinished = SingleLiveEvent<Triple<Long, Int?, String>>()
    private val paymentCancelled = SingleLiveEvent<Void?>()
    private val paymentMethodChange = SingleLiveEvent<Void?>()
    private val paymentSdkError = SingleLiveEvent<String?>()

    private val closeCardNoCvvFlow = SingleLiveEvent<Void?>()
    /**
     * Plain MutableLiveData keeps its last value, so an observer that attaches later still
     * receives the pending no-CVV data.
     */
    private val openCardNoCvvFlow = MutableLiveData<NoCvvDetailsData?>()

    /**
     * Replaced as a whole by updateChangeMap and null until the first call, in which case
     * placeOrder sends only the caller's data.
     */
    private var extraParams: HashMap<String, String>? = null

    private var scope: CoroutineScope? = null

    override fun attachScope(scope: CoroutineScope) {
        this.scope = scope
    }

    override fun getServiceType() = "FEEDING_INDIA"

    override fun getPhoneTitle() = "zomato_pay_cart"

    /**
     * A failed instrument outranks the action type. For example, status "0" with PLACE_ORDER
     * yields "payment_error". Action types without a mapping fall back to their enum name.
     */
    override val cartId: String get() {
        val selectedPaymentInstrument = selectedPaymentInstrument

        return when {
            selectedPaymentInstrument?.status == "0" -> {
                return "payment_error"
            }
            else -> {
                when (nextActionType) {
                    NextActionType.PLACE_ORDER,
                    NextActionType.SHOW_CANCEL_AND_PLACE_ORDER -> "place_order"
                    NextActionType.CHANGE_PAYMENT -> "change_payment_method"
                    NextActionType.ADD_PAYMENT -> "add_payment_method"
                    else -> nextActionType.name.orEmptyString()
                }
            }
        }
    }

    /**
     * The session id and user token both come from the current city: its id as a string and its
     * name.
     */
    override fun getSessionId(): String? = LocationHelper.getCityId().toString()

    override fun getUserToken(): String? = LocationHelper.getCity()?.name

    override fun getCoroutineScope(): CoroutineScope? = scope

    override fun onRetryCanceled() {
        paymentCancelled.postValue(null)
    }

    override fun showFailureDialog(failureData: PaymentFailureData) {
        paymentFailure.postValue(failureData)
    }

    override fun onPaymentStarted() {
        paymentMethodChange.postValue(null)
    }

    override fun onPaymentSuccess(data: CartPaymentStatusInfo?) {
        paymentSuccessful.postValue(data)
    }

    override fun onNoCvvDetails(data: NoCvvDetailsData?) {
        openCardNoCvvFlow.postValue(data)
    }

    // Nothing to do here for this cart.
    fun onPaymentFlowUpdate() {
    }

    override val selectedPaymentInstrument: PaymentInstrument? get() = paymentInstrument

    /**
     * A fresh map is built so the caller's map is left unchanged. extraParams is copied last, so
     * its values win on duplicate keys. For example, data a=1 and extra a=2 sends a=2.
     */
    override suspend fun placeOrder(data: HashMap<String, String>): CartPlaceOrderInfo {
        return fetcher.placeOrder(
            HashMap<String, String>().apply {
                putAll(data)
                extraParams?.let { putAll(it) }
            }
        )
    }

    override fun updateChangeMap(map: HashMap<String, String>) {
        extraParams = map
    }

    /**
     * Posts an empty event that observers receive through paymentCompletedLD.
     */
    override fun onPaymentResult(refreshParams: Map<String, String>) {
        refreshEvent.postValue(null)
    }

    override suspend fun requestPaymentStatus(orderId: String?): Resource<out CartPaymentStatusInfo?>? {
        val requestStart = System.currentTimeMillis()

        val result = suspendCancellableCoroutine<Pair<Resource<FeedingIndiaCartPaymentStatusResponse?>, Int?>> {
                continuation ->
            val orderParams = HashMap<String, String>()
            orderParams["service_type"] = "FEEDING_INDIA"
            // A null orderId becomes the text "null" through Kotlin's nullable toString.
            orderParams["order_id"] = orderId.toString()

            // Shared by the poll rounds and the callback. shouldContinuePolling writes it and
            // doWork reads it. It is null before the first response, so the first request carries
            // no retry_count.
            val retryCount = Ref.ObjectRef<Int?>()

            val poller = object : LifecycleAwarePoller<Any?>() {
                override suspend fun doWork(): FeedingIndiaCartPaymentStatusResponse? {
                    val params = HashMap<String, String>()
                    params.putAll(orderParams)
                    retryCount.element?.let { params["retry_count"] = it.toString() }
                    val apiResponse = fetcher.fetchPaymentStatus(params)

                    return apiResponse.response
                }

                // The server delay is in seconds. For example, delay 3 waits 3000 ms, and a
                // missing delay polls again with no wait.
                override fun nextIntervalDelayInMillis(data: Any?): Long {
                    val cartPaymentStatusInfo = data as FeedingIndiaCartPaymentStatusResponse?
                    return TimeUnit.SECONDS.toMillis(cartPaymentStatusInfo?.delay?.toLong() ?: 0)
                }

                // Keeps polling while the payment is pending and retries are left.
                override fun shouldContinuePolling(data: Any?): Boolean {
                    val cartPaymentStatusInfo = data as FeedingIndiaCartPaymentStatusResponse?
                    retryCount.element = cartPaymentStatusInfo?.retryCount
                    // For example, status "pending" with retryCount 2 continues. Any other status,
                    // or a retryCount of 0 or null, stops polling.
                    return cartPaymentStatusInfo?.status ==
                            "pending"
                            && (cartPaymentStatusInfo.retryCount ?: 0) > 0

                }
            }

            // The callback receives the continuation and the shared retry counter. The suspended
            // call returns their pair of response and retry count.
            poller.explicitStart(pollerListener = PaymentStatusPollCallback(continuation, retryCount))
            // Cancelling the calling coroutine stops the poller, so no further status fetches run.
            continuation.invokeOnCancellation { poller.explicitStop() }
        }

        val requestEnd = System.currentTimeMillis()
        val (response, retryCount) = result

        // The elapsed time spans every poll round and its delays, not just one request.
        pollingFinished.postValue(
            Triple(
                requestEnd - requestStart,
                retryCount,
                response.status.name
            )
        )
        return response
    }

    override val cartButtonDataLD: LiveData<GenericCartButton.GenericCartButtonData?> get() = cartButtonData2

    override fun getCloseCardNoCvvFlow() = closeCardNoCvvFlow

    override fun getOpenCardNoCvvFlow(): LiveData<NoCvvDetailsData?> = openCardNoCvvFlow

    override val paymentSdkIntentLD get() = paymentSdkIntent

    override fun getStartActivityForResult() = paymentSdkIntent

    override fun getPaymentFailureLD() = paymentFailure

    override fun getPaymentSuccessfulLD() = paymentSuccessful

    override val pollingFinishedLD get() = pollingFinished

    override fun getPaymentSdkErrorLD() = paymentSdkError

    override val paymentCompletedLD get() = refreshEvent

    override fun getPaymentCancelledLD() = paymentCancelled

    override val paymentMethodChangeLD get() = paymentMethodChange

    /**
     * The checks run in priority order: loading states, then a missing instrument, then a failed
     * one, then retry. For example, isRetry with an instrument status of "0" still shows the
     * change-payment button.
     */
    override fun updateCartButton() {
        val selectedPaymentInstrument = selectedPaymentInstrument
        cartButtonData = when {
            !isLoaded -> createLoadingButtonData()
            isPaymentLoading -> createLoadingButtonData()
            selectedPaymentInstrument == null -> buildAddPaymentButton()
            selectedPaymentInstrument.status == "0" -> buildChangePaymentButton()
            isRetry -> buildRetryButton()
            else -> {
                if (useCartButtonsData) {
                    buildCheckoutButton()
                } else {
                    buildPlaceOrderButton()
                }
            }
        }
        // Publishing goes through onCartButtonUpdated, which posts the data to cartButtonDataLD
        // observers.
        onCartButtonUpdated(cartButtonData)
    }

    override fun onCartButtonUpdated(buttonData: GenericCartButton.GenericCartButtonData) {
        cartButtonData2.postValue(buttonData)
    }

    override fun onErrorCleanup() {
        // On error, the UI is told to close any open no-CVV card flow.
        closeCardNoCvvFlow.postValue(null)
    }

    override fun startActivityForResult(requestCode: Int, intent: Intent) {
        // The pair stores the intent first and the request code second, the reverse of the
        // parameter order.
        paymentSdkIntent.postValue(Pair(intent, requestCode))
    }
}
