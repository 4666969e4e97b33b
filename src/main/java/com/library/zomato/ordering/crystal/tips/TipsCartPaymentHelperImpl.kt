/*
 * Backs a tips payment cart on top of the shared payment helper: it places orders and polls
 * payment status through the repository, and reports each outcome by posting to LiveData fields
 * that a screen observes. The values stored by attachScope, updateParams and setServiceType feed
 * later calls to getCoroutineScope, placeOrder, getServiceType and requestPaymentStatus. Status
 * polling runs a poller that shares one retry counter with its callback. The cart button is
 * rebuilt from the base helper's loading, instrument and retry flags whenever updateCartButton
 * runs.
 */
package com.library.zomato.ordering.crystal.tips

import android.content.Context
import android.content.Intent
import androidx.activity.q
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.crystal.network.data.TipsPaymentStatusResponse
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationKitUtils
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.ui.lib.snippets.GenericCartButton
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.BasePaymentHelperImpl
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentStatusInfo
import payments.zomato.paymentkit.basePaymentHelper.CartPlaceOrderInfo
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import payments.zomato.paymentkit.models.NoCvvDetailsData

class TipsCartPaymentHelperImpl(
    contextRef: WeakReference<Context>,
    val fetcher: TipsRepository
) : BasePaymentHelperImpl(contextRef), TipsCartVM {

    /**
     * Extra parameters from updateParams that are merged into every placeOrder request; while this
     * is null, only the caller's parameters are sent.
     */
    private var cartParams: HashMap<String, String?>? = null
    /**
     * Null until attachScope is called, and getCoroutineScope hands back whatever was attached
     * last.
     */
    private var scope: CoroutineScope? = null
    private var serviceType: String? = null

    override val cartButtonDataLD: MutableLiveData<GenericCartButton.GenericCartButtonData> =
        MutableLiveData()
    /**
     * Exposed as the payment result LiveData; onPaymentResult posts to it with no payload, so
     * observers get only a signal and not the refresh parameters.
     */
    private val refreshLD = SingleLiveEvent<Void>()
    override val paymentSdkIntentLD = SingleLiveEvent<Pair<Intent, Int>>()
    private val paymentFailureLD = SingleLiveEvent<PaymentFailureData>()
    private val paymentSuccessfulLD =
        SingleLiveEvent<CartPaymentStatusInfo>()
    override val pollingFinishedLD = SingleLiveEvent<Triple<Long, Int?, String>>()
    private val paymentCancelledLD = SingleLiveEvent<Void>()
    override val paymentMethodChangeLD = SingleLiveEvent<Void>()
    private val paymentSdkErrorLD = SingleLiveEvent<String>()
    /**
     * A plain MutableLiveData rather than an event, so it keeps the last no-CVV details posted by
     * onNoCvvDetails.
     */
    private val openCardNoCvvFlow = MutableLiveData<NoCvvDetailsData>()
    private val closeCardNoCvvFlow = SingleLiveEvent<Void>()

    // The order info of TipsCartVM is that of the last placed order.
    override val status: String? get() = orderResponse?.status
    override val message: String? get() = orderResponse?.message
    override val orderID: String? get() = orderResponse?.orderID
    override val paymentHash: String? get() = orderResponse?.paymentHash
    override val paymentsConfigParams: String? get() = orderResponse?.paymentsConfigParams
    override val paymentFailureData: CartPaymentFailureData? get() = orderResponse?.paymentFailureData

    override fun getSessionId(): String? = q.j(LocationKitUtils.Companion)

    override fun getUserToken(): String? {
        val city = LocationKitUtils.getCurrentCity()
        return city?.name
    }

    override fun getCoroutineScope(): CoroutineScope? = scope

    override fun getPhoneTitle(): String = "zomato_pay_cart"

    /**
     * Falls back to a fixed default when setServiceType was never called or was given null.
     */
    override fun getServiceType(): String = serviceType ?: "ZTIP"

    override fun onPaymentStarted() {}

    override fun onRetryCanceled() {
        paymentCancelledLD.postValue(null)
    }

    override fun showFailureDialog(failureData: PaymentFailureData) {
        paymentFailureLD.postValue(failureData)
    }

    override fun onPaymentSuccess(paymentInfo: CartPaymentStatusInfo?) {
        paymentSuccessfulLD.postValue(paymentInfo)
    }

    override fun attachScope(scope: CoroutineScope) {
        this.scope = scope
    }

    override fun onNoCvvDetails(data: NoCvvDetailsData?) {
        openCardNoCvvFlow.postValue(data)
    }

    override fun getPaymentResultLD() = refreshLD

    override fun getPaymentInstrumentValue(): PaymentInstrument? = paymentInstrument

    override suspend fun placeOrder(
        parameters: HashMap<String, String>
    ): CartPlaceOrderInfo {
        val newParams = HashMap<String, String?>().apply {
            putAll(parameters)
            // Cart parameters are added after the caller's, so they win on a shared key:
            // parameters {a=1} with cartParams {a=2} send a=2.
            cartParams?.let { putAll(it) }
        }

        return fetcher.makeOrder(newParams)
    }

    override fun updateParams(params: HashMap<String, String?>) {
        cartParams = params
    }

    override fun onPaymentResult(refreshParams: Map<String, String>) {
        refreshLD.postValue(null)
    }

    override suspend fun requestPaymentStatus(orderId: String?): Resource<TipsPaymentStatusResponse?> {
        // The poll callback resumes with a pair whose first value is the status resource
        return suspendCancellableCoroutine<Pair<Resource<TipsPaymentStatusResponse?>, Int?>> { continuation ->
            var hmap = HashMap<String, String>()
            // These two keys form the base request for every poll; the poller copies them and adds
            // a retry count per attempt.
            hmap["service_type"] = getServiceType()
            hmap["order_id"] = orderId.toString()
            // Starts empty and is shared with the poller, which writes each response's retry count
            // into it, and is also handed to the callback.
            val retryCount = Ref.ObjectRef<Int?>()

            val poller = TipsPaymentStatusPoller(hmap, retryCount, this@TipsCartPaymentHelperImpl)
            val callback = PaymentStatusPollCallback(continuation, retryCount)

            poller.explicitStart(
                pollerListener = callback
            )

            // Stops polling when the waiting coroutine is cancelled, so the poller does not keep
            // fetching after the caller has gone.
            continuation.invokeOnCancellation {
                poller.explicitStop()
            }

        }.first
    }

    override fun updateCartButton() {
        // The first matching branch wins, so order matters: a loaded cart that is not loading a
        // payment, with an instrument of status "0", shows the change-payment button even when
        // isRetry is true.
        val newButtonData = when {
            !isLoaded -> createLoadingButtonData()
            isPaymentLoading -> createLoadingButtonData()
            paymentInstrument == null -> buildAddPaymentButton()
            paymentInstrument?.status == "0" -> buildChangePaymentButton()
            isRetry -> buildRetryButton()
            useCartButtonsData -> buildCheckoutButton()
            else -> buildPlaceOrderButton()
        }
        // The chosen data is stored on the base helper before it is posted.
        cartButtonData = newButtonData
        onCartButtonUpdated(newButtonData)
    }

    override fun onCartButtonUpdated(buttonData: GenericCartButton.GenericCartButtonData) {
        cartButtonDataLD.postValue(buttonData)
    }

    override fun setServiceType(serviceType: String?) {
        this.serviceType = serviceType
    }

    override fun onErrorCleanup() {
        closeCardNoCvvFlow.postValue(null)
    }

    override fun onOrderPlaced() {}

    override fun getCloseCardNoCvvFlow() = closeCardNoCvvFlow

    override fun getOpenCardNoCvvFlow() = openCardNoCvvFlow

    override fun getPaymentCancelledLD() = paymentCancelledLD
    override fun getPaymentFailureLD() = paymentFailureLD
    override fun getPaymentSdkErrorLD() = paymentSdkErrorLD
    override fun getPaymentSuccessfulLD() = paymentSuccessfulLD

    override fun startActivityForResult(requestCode: Int, intent: Intent) {
        // Nothing is launched here; the intent and request code are posted for the observing
        // screen to start.
        paymentSdkIntentLD.postValue(Pair(intent, requestCode))
    }
}
