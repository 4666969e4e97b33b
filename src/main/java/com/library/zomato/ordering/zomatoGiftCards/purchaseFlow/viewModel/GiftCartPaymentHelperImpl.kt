/*
 * Adapts the shared base payment helper to gift card purchases by turning its callbacks into
 * LiveData events that a screen observes. A caller stores the order with placeOrder(data) and
 * hands over a scope with launchInScope. The base flow then calls the suspend placeOrder, which
 * sends the stored request through the GiftCardDataSource. Payment status is fetched by starting a
 * GiftCartPaymentStatusPoller and suspending until its callback resumes the coroutine. The stored
 * request is shared with that poller, which reads its source on every status call.
 * updateCartButton rebuilds the button from the base helper's flags plus any message set through
 * showPaymentError.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import android.content.Context
import android.content.Intent
import androidx.activity.q
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftPlaceOrderRequestData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftPlaceOrderResponseData
import com.zomato.android.locationkit.utils.LocationKitUtils
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartPaymentStatusResponse
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.library.paymentskit.PaymentKit
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.snippets.GenericCartButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.BasePaymentHelperImpl
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentStatusInfo
import payments.zomato.paymentkit.basePaymentHelper.CartPlaceOrderInfo
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData
import payments.zomato.paymentkit.basePaymentHelper.NextActionType
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import payments.zomato.paymentkit.models.NoCvvDetailsData
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest
import java.lang.ref.WeakReference
import java.util.HashMap
import kotlin.Pair
import kotlin.Triple
import kotlin.jvm.internal.Ref
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel.GiftCartPaymentActions
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel.GiftCardDataSource
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel.PaymentStatusPollCallback

/**
 * paymentApi is public because GiftCartPaymentStatusPoller calls the data source through this
 * helper.
 */
class GiftCartPaymentHelperImpl(
    contextRef: WeakReference<Context>,
    val paymentApi: GiftCardDataSource) :
    BasePaymentHelperImpl(contextRef), GiftCartPaymentActions {

    /**
     * Null until launchInScope is called, so getCoroutineScope returns null before then.
     */
    private var coroutineScope: CoroutineScope? = null
    /**
     * Set by placeOrder(data) and sent later by the suspend placeOrder; the status poller also
     * reads its source field on each request.
     */
    var placeOrderRequestData: GiftPlaceOrderRequestData? = null
    private val cartButtonLD: MutableLiveData<GenericCartButton.GenericCartButtonData?> = MutableLiveData()
    /**
     * Fired by onPaymentResult and exposed as closeEvent.
     */
    private val refreshLD: SingleLiveEvent<Void?> = SingleLiveEvent()
    override val paymentSdkIntentLD: SingleLiveEvent<Pair<Intent, Int>> = SingleLiveEvent()
    override val paymentFailureLD: SingleLiveEvent<PaymentFailureData> = SingleLiveEvent()
    override val paymentSuccessfulLD: SingleLiveEvent<CartPaymentStatusInfo> = SingleLiveEvent()
    override val pollingFinishedLD: SingleLiveEvent<Triple<Long, Int?, String>> = SingleLiveEvent()
    override val paymentCancelledLD: SingleLiveEvent<Void> = SingleLiveEvent()
    override val paymentMethodChangeLD: SingleLiveEvent<Void> = SingleLiveEvent()
    override val paymentSdkErrorLD: SingleLiveEvent<String> = SingleLiveEvent()
    /**
     * Receives a gift order's failureAction from handleOrderError and is exposed as actionEvent.
     */
    private val failureActionLD: SingleLiveEvent<ActionItemData?> = SingleLiveEvent()
    /**
     * A plain MutableLiveData, so unlike the close event it keeps the last no-CVV data for
     * observers that attach later.
     */
    private val openCardNoCvvFlowLD: MutableLiveData<NoCvvDetailsData> = MutableLiveData()
    private val closeCardNoCvvFlowLD: SingleLiveEvent<Void> = SingleLiveEvent()
    /**
     * updateCartButton ignores it while null or blank, which it stays until showPaymentError sets
     * a message.
     */
    private var placeholderMessage: String? = ""

    /**
     * Only stores the request and sends nothing, so it has to be called before the suspend
     * placeOrder overload runs or the order goes out without its data.
     */
    override fun placeOrder(data: GiftPlaceOrderRequestData?) {
        placeOrderRequestData = data
    }

    /**
     * An instrument with status "0" wins over any next action. Otherwise the known actions map to
     * fixed strings and any other falls back to its enum name; CHANGE_PAYMENT, for example, gives
     * "change_payment_method".
     */
    override val orderId2: String get() {
        if (paymentInstrument?.status == "0") return "payment_error"

        return when (nextActionType) {
            NextActionType.ADD_PAYMENT -> "add_payment_method"
            NextActionType.CHANGE_PAYMENT -> "change_payment_method"
            NextActionType.PLACE_ORDER, NextActionType.SHOW_CANCEL_AND_PLACE_ORDER -> "place_order"
            else -> ListUtils2.orEmptyString(nextActionType.name)
        }
    }

    override fun getSessionId(): String? {
        return q.j(LocationKitUtils.Companion)
    }

    override fun getUserToken(): String? {
        return LocationKitUtils.getCurrentCity()?.name
    }

    override fun buildPreOrderRequest(): PreOrderPaymentRequest {
        // The amount prefers amountPlusZCredits, then amount, then an empty string: with
        // amountPlusZCredits null and amount "250", the request carries "250". With no sdkData at
        // all, every optional field is null.
        val data: GenericPaymentSdkData? = sdkData
        return PreOrderPaymentRequest(
            data?.amountPlusZCredits ?: data?.amount ?: "",
            data?.userDetails?.phoneNumber,
            getSessionId(),
            userToken = getUserToken(),
            promoCode = data?.promoCode,
            email = data?.userDetails?.userEmail,
            zcredits = data?.zcredits,
            gatewayInfo = data?.gatewayInfo,
                mandateRegistration = data?.mandateRegistration,
                mandateConfig = data?.mandateConfig)
    }

    override fun getCoroutineScope(): CoroutineScope? {
        return coroutineScope
    }

    // The kit client the base helper drives is not a PaymentKit; the shared promo model gets one
    // only when it is.
    override val paymentHelper: PaymentKit?
        get() = paymentSdk as? PaymentKit

    /**
     * Gift order responses only post their failureAction, which may be null, and the message is
     * dropped; other responses get the base handling.
     */
    override fun handleOrderError(placeOrderResponse: CartPlaceOrderInfo, message: String) {
        if (placeOrderResponse is GiftPlaceOrderResponseData) {
            failureActionLD.postValue(placeOrderResponse.failureAction)
        } else
            super.handleOrderError(placeOrderResponse, message)
    }

    /**
     * For a gift response carrying a failureAction the result is never null: it is the response's
     * own message, or the generic error string when that is missing. Without a failureAction, the
     * base check decides.
     */
    override fun validateOrderResponse(response: CartPlaceOrderInfo): String? {
        var message:String? = null
        when (response) {
            is GiftPlaceOrderResponseData -> {
                if (response.failureAction != null)
                    message = response.message ?: ResourceUtils.m(R.string.error_generic)
                else
                    message = super.validateOrderResponse(response)
            }
            else -> message = super.validateOrderResponse(response)
        }
        return message
    }

    override fun onOrderPlaced() {
    }

    override fun onRetryCanceled() {
        paymentCancelledLD.postValue(null)
    }

    override fun showFailureDialog(failureData: PaymentFailureData) {
        paymentFailureLD.postValue(failureData)
    }

    override val actionEvent: SingleLiveEvent<ActionItemData?> get() {
        return failureActionLD
    }

    /**
     * Reported through paymentMethodChangeLD; no payment data goes with the event.
     */
    override fun onPaymentStarted() {
        paymentMethodChangeLD.postValue(null)
    }

    override fun onPaymentSuccess(result: CartPaymentStatusInfo?) {
        paymentSuccessfulLD.postValue(result)
    }

    /**
     * Only records the scope; nothing is launched here.
     */
    override fun launchInScope(scope: CoroutineScope) {
        coroutineScope = scope
    }

    override fun onNoCvvDetails(noCvvDetailsData: NoCvvDetailsData?) {
        openCardNoCvvFlowLD.postValue(noCvvDetailsData)
    }

    override val closeEvent: SingleLiveEvent<Void?> get() {
        return refreshLD
    }

    override fun onPaymentFailure() {
    }

    fun getPaymentInstrumentValue(): PaymentInstrument? {
        return paymentInstrument
    }

    /**
     * Copies the payment_info extra into the stored request before sending it. If no request was
     * stored, the copy is skipped and null is passed to the data source.
     */
    override suspend fun placeOrder(extraParams: HashMap<String, String>): CartPlaceOrderInfo {
        placeOrderRequestData?.paymentInfo?.paymentInfoData = extraParams["payment_info"]
        // A missing response is a failed order: the base helper reads its null status as an error.
        return paymentApi.placeOrder(placeOrderRequestData)
            ?: GiftPlaceOrderResponseData(status = null, message = null, orderID = null, paymentHash = null)
    }

    override fun showPaymentSheet() {
        //Do Nothing
    }

    override fun getPhoneTitle(): String = "zomato_pay_cart"

    /**
     * The refresh params are ignored; only the close event fires.
     */
    override fun onPaymentResult(refreshParams: Map<String, String>) {
        refreshLD.postValue(null)
    }

    /**
     * Suspends until the poll callback resumes the continuation with the status resource and the
     * last retry count. It then posts the elapsed time, that count and the status name; a start at
     * 1,000 ms and an end at 4,500 ms posts 3,500.
     */
    override suspend fun requestPaymentStatus(orderId: String?): Resource<GiftCartPaymentStatusResponse> {
        val startTime = System.currentTimeMillis()
        val (response, retryCount) = suspendCancellableCoroutine<Pair<Resource<GiftCartPaymentStatusResponse>, Int?>> { continuation ->
            // Built but not passed on to the poller
            val extraData = HashMap<String, String>()
            extraData.put("service_type", "GIFT_CARD")
            extraData.put("order_id", orderId.toString())
            // The same ref goes to the poller, which writes each response's retry count into it,
            // and to the callback.
            val retryCountRef = Ref.ObjectRef<Int?>()
            val poller = GiftCartPaymentStatusPoller(orderId, this, retryCountRef)
            poller.explicitStart(pollerListener = PaymentStatusPollCallback(continuation, retryCountRef))
            continuation.invokeOnCancellation {
                poller.explicitStop()
            }
        }
        val endTime = System.currentTimeMillis()
        pollingFinishedLD.postValue(Triple(endTime - startTime, retryCount, response.status.name))

        return response
    }

    override fun getServiceType(): String {
        return "GIFT_CARD"
    }

    override val cartButtonDataLD: LiveData<GenericCartButton.GenericCartButtonData?>
        get() = cartButtonLD

    override val openCardNoCvvFlow: LiveData<NoCvvDetailsData>
        get() = openCardNoCvvFlowLD

    override val closeCardNoCvvFlow: SingleLiveEvent<Void>
        get() = closeCardNoCvvFlowLD

    /**
     * No activity is started here. The intent and request code are posted as a pair, in swapped
     * order, for an observer to launch.
     */
    override fun startActivityForResult(requestCode: Int, intent: Intent) {
        paymentSdkIntentLD.postValue(Pair(intent, requestCode))
    }

    /**
     * The checks run in priority order: a placeholder message beats everything, then the loading
     * states, then the instrument. A non-blank message while not yet loaded therefore shows the
     * message rather than a loading button.
     */
    override fun updateCartButton() {
        val cartButtonData: GenericCartButton.GenericCartButtonData

        if (!placeholderMessage.isNullOrBlank()) {
            cartButtonData = GenericCartButton.GenericCartButtonData()
            cartButtonData.paymentHidden = true
            cartButtonData.checkoutData = GenericCartButton.GenericCheckoutData(null, null, placeholderMessage)
            cartButtonData.actionTextAlignment = 17
        } else if (!isLoaded) {
            cartButtonData = createLoadingButtonData()
        } else if (isPaymentLoading) {
            cartButtonData = createLoadingButtonData()
        } else {
            cartButtonData =
                if (paymentInstrument == null) {
                    buildAddPaymentButton()
                } else if (paymentInstrument?.status == "0") {
                    buildChangePaymentButton()
                } else if (isRetry) {
                    buildRetryButton()
                } else if (useCartButtonsData) {
                    buildCheckoutButton()
                } else {
                    buildPlaceOrderButton()
                }
        }
        // Stored on the base helper as well as posted, so the last computed button stays available
        // there.
        this.cartButtonData = cartButtonData
        onCartButtonUpdated(cartButtonData)
    }

    override fun onCartButtonUpdated(cartButtonData: GenericCartButton.GenericCartButtonData) {
        cartButtonLD.postValue(cartButtonData)
    }

    override fun onErrorCleanup() {
        closeCardNoCvvFlowLD.postValue(null)
    }

    /**
     * Only stores the message; the button shows it on the next updateCartButton, and null or blank
     * clears it.
     */
    override fun showPaymentError(message: String?) {
        this.placeholderMessage = message
    }
}
