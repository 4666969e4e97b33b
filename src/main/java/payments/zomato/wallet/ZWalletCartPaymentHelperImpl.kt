/*
 * Runs the wallet's cart payment flow on top of a shared base helper. It builds default-method and
 * pre-order requests from the base class's sdkData and paymentInstrument, posts the place-order
 * call, and then polls payment status until the server stops reporting pending. UI effects are
 * never called directly: outcomes are posted to LiveData or one-shot SingleLiveEvent fields that a
 * screen observes. Each network call attaches a token header and, on HTTP 403, re-reads the token
 * after PaymentTokenFetcher.doInBackground and repeats the call once. Call setScope and
 * setPaymentParams before the flows that read scope and paymentParams2, since both stay null until
 * then.
 */
package payments.zomato.wallet

import android.content.Context
import android.content.Intent
import android.view.Gravity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.application.zomato.R
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationKitUtils
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.commons.polling.LifecycleAwarePoller
import com.zomato.library.paymentskit.utils.PaymentTokenFetcher
import com.zomato.library.paymentskit.utils.PaymentTokenHolder
import com.zomato.ui.atomiclib.init.AtomicUiKit
import com.zomato.ui.atomiclib.utils.formatName
import com.zomato.ui.lib.snippets.GenericCartButton

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.RetryPaymentRequest
import payments.zomato.paymentkit.basePaymentHelper.BasePaymentHelperImpl
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentStatusInfo
import payments.zomato.paymentkit.basePaymentHelper.CartPlaceOrderInfo
import payments.zomato.paymentkit.basePaymentHelper.NextActionType
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import payments.zomato.paymentkit.models.NoCvvDetailsData
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest
import payments.zomato.wallet.dashboard.domainComponents.ZWalletDashboardRepositoryImpl

/**
 * Of initModel only pageType is read, in retryWithInstrument; when initModel is null every retry
 * takes the base-class path.
 */
class ZWalletCartPaymentHelperImpl(
    contextRef: WeakReference<Context>,
    private val paymentFetcher: ZWalletDashboardRepositoryImpl,
    private val initModel: ZWalletActivity.InitModel? = null
) : BasePaymentHelperImpl(contextRef), CartPaymentHelper {

    /**
     * Null until setScope runs, and getCoroutineScope returns it unchanged, so base-class work
     * that needs a scope gets none before then.
     */
    private var scope: CoroutineScope? = null

    override fun getCoroutineScope(): CoroutineScope? = scope

    override fun setScope(scope: CoroutineScope) {
        this.scope = scope
    }

    /**
     * A plain MutableLiveData keeps the latest button, so an observer that subscribes later still
     * receives it, unlike the one-shot events below.
     */
    private val cartButtonLiveData = MutableLiveData<GenericCartButton.GenericCartButtonData>()
    override val cartButtonDataLD: LiveData<GenericCartButton.GenericCartButtonData>
        get() = cartButtonLiveData

    /**
     * Carries no payload; it is posted with null from onPaymentResult and from an AUTOPAY retry.
     */
    override val refreshEvent = SingleLiveEvent<Void>()

    private val sdkIntentEvent = SingleLiveEvent<Pair<Intent, Int>>()
    override val paymentSdkIntentLD: SingleLiveEvent<Pair<Intent, Int>> get() = sdkIntentEvent

    private val paymentFailureEvent = SingleLiveEvent<PaymentFailureData>()
    override val paymentFailureLD: SingleLiveEvent<PaymentFailureData> get() = paymentFailureEvent

    private val paymentSuccessEvent = SingleLiveEvent<CartPaymentStatusInfo>()
    override val paymentSuccessfulLD: SingleLiveEvent<CartPaymentStatusInfo> get() = paymentSuccessEvent

    /**
     * The Triple holds the elapsed polling time in milliseconds, the last retry count seen from
     * the server (null if none was seen) and the Resource status name; it is posted once per
     * requestPaymentStatus call.
     */
    private val pollingFinishedEvent = SingleLiveEvent<Triple<Long, Int?, String>>()
    override val pollingFinishedLD: SingleLiveEvent<Triple<Long, Int?, String>> get() = pollingFinishedEvent

    private val paymentCancelledEvent = SingleLiveEvent<Void>()
    override val paymentCancelledLD: SingleLiveEvent<Void> get() = paymentCancelledEvent

    private val paymentMethodChangeEvent = SingleLiveEvent<Void>()
    override val paymentMethodChangeLD: SingleLiveEvent<Void> get() = paymentMethodChangeEvent

    private val paymentSdkErrorEvent = SingleLiveEvent<String>()
    override val paymentSdkErrorLD: SingleLiveEvent<String> get() = paymentSdkErrorEvent

    /**
     * Being a MutableLiveData, the last no-CVV data is replayed to new observers; closing that
     * flow goes through the separate one-shot closeCardNoCvvEvent.
     */
    private val openCardNoCvvData = MutableLiveData<NoCvvDetailsData>()
    override val openCardNoCvvFlow: LiveData<NoCvvDetailsData> get() = openCardNoCvvData

    private val closeCardNoCvvEvent = SingleLiveEvent<Void>()
    override val closeCardNoCvvFlow: SingleLiveEvent<Void> get() = closeCardNoCvvEvent

    private val errorMessageEvent = SingleLiveEvent<String>()
    override val errorMessageLD: SingleLiveEvent<String> get() = errorMessageEvent

    /**
     * Extra parameters that are merged over the place-order parameters, and the source of amount
     * and is_mandate_transaction in status queries.
     */
    private var paymentParams2: HashMap<String, String>? = null

    override fun setPaymentParams(map: HashMap<String, String>) {
        paymentParams2 = map
    }


    override fun getPhoneTitle(): String = "ZOMATO_PAY_CART"

    /**
     * Order of checks matters: an instrument with status "0" reports payment_error whatever
     * nextActionType is, and PLACE_ORDER and SHOW_CANCEL_AND_PLACE_ORDER both map to place_order.
     * Any other type falls back to formatName of the enum name.
     */
    override val paymentActionName: String
        get() = when {
            paymentInstrument?.status == "0" -> "payment_error"
            nextActionType == NextActionType.ADD_PAYMENT -> "add_payment_method"
            nextActionType == NextActionType.CHANGE_PAYMENT -> "change_payment_method"
            nextActionType == NextActionType.PLACE_ORDER ||
                    nextActionType == NextActionType.SHOW_CANCEL_AND_PLACE_ORDER -> "place_order"
            else -> formatName(nextActionType.name)
        }

    override fun getServiceType(): String = "ZM_RECHARGE"

    override fun getSessionId(): String? = if (TrackingCapable.instance != null) androidx.activity.q.j(LocationKitUtils.Companion) else null

    override fun getUserToken(): String? = if (TrackingCapable.instance != null) LocationHelper.getCity()?.name ?: "" else null

    /**
     * Method id and type prefer sdkData and fall back to the stored paymentInstrument. The other
     * fields come only from sdkData and are all null when sdkData is null.
     */
    override fun buildDefaultPaymentRequest(): DefaultPaymentMethodRequest {
        val paymentMethodId = sdkData?.paymentMethodId ?: paymentInstrument?.paymentMethodId
        val paymentMethodType = sdkData?.paymentMethodType ?: paymentInstrument?.paymentMethodType

        return DefaultPaymentMethodRequest(
            amount = sdkData?.amount,
            onlinePaymentFlag = sdkData?.onlinePaymentFlag,
            paymentMethodId = paymentMethodId,
            paymentMethodType = paymentMethodType,
            criteria = sdkData?.criteria,
            phoneNumber = sdkData?.userDetails?.phoneNumber,
            zcredits = sdkData?.zcredits,
            sessionId = getSessionId(),
            additionalParams = sdkData?.additionalParams,
            businessFeatures = sdkData?.businessFeatures,
            shouldRetainPaymentMethod = paymentInstrument?.shouldRetainPaymentMethod
        )
    }

    /**
     * Amount prefers amountPlusZCredits, then amount, then an empty string, so this field is never
     * null even without sdkData.
     */
    override fun buildPreOrderRequest(): PreOrderPaymentRequest {
        return PreOrderPaymentRequest(
            amount = sdkData?.amountPlusZCredits ?: sdkData?.amount ?: "",
            promoCode = sdkData?.promoCode,
            phone = sdkData?.userDetails?.phoneNumber,
            zcredits = sdkData?.zcredits,
            sessionId = getSessionId(),
            email = sdkData?.userDetails?.userEmail,
            userToken = getUserToken(),
            gatewayInfo = sdkData?.gatewayInfo,
            mandateRegistration = sdkData?.mandateRegistration,
            mandateConfig = sdkData?.mandateConfig
        )
    }

    /**
     * paymentParams are copied first and paymentParams2 second, so on a duplicate key the value
     * from setPaymentParams wins. For example, amount=100 in paymentParams and amount=120 in
     * paymentParams2 sends 120.
     */
    override suspend fun placeOrder(paymentParams: HashMap<String, String>): CartPlaceOrderInfo {
        val finalMap = HashMap<String, String>()
        finalMap.putAll(paymentParams)
        paymentParams2?.let {
            finalMap.putAll(it)
        }

        // The !! throws NullPointerException when TrackingCapable.instance is null, so the request
        // is not sent without it. The header takes whatever PaymentTokenHolder.token holds at this
        // moment.
        val headers = HashMap<String, String>().apply {
            // The payments kit has to be initialised before its token is attached
            TrackingCapable.instance!!
            put("x-pas-token", PaymentTokenHolder.token)
        }

        var response = paymentFetcher.service.postPlaceOrder(
            finalMap,
            ZWalletDashboardRepositoryImpl.placeOrderUrl,
            headers
        )

        // On 403 the headers are rebuilt after doInBackground so the repeat reads the token again.
        // The call is repeated only once, and its response is used whatever its code.
        if (response.raw().code == 403) {
            if (TrackingCapable.instance != null) {
                PaymentTokenFetcher.doInBackground()
            }

            val retryHeaders = HashMap<String, String>().apply {
                TrackingCapable.instance!!
                put("x-pas-token", PaymentTokenHolder.token)
            }

            response = paymentFetcher.service.postPlaceOrder(
                finalMap,
                ZWalletDashboardRepositoryImpl.placeOrderUrl,
                retryHeaders
            )
        }

        // A null body raises IllegalArgumentException to the caller instead of returning an empty
        // order info.
        return response.body()
            ?: throw IllegalArgumentException("Place order response is null")
    }

    override fun onOrderPlaced() {
    }

    /**
     * Bridges the callback-driven poller into a suspend call. It suspends until the continuation
     * handed to PaymentPollingCallback is resumed with a result and a retry count, and it measures
     * wall-clock time around the whole wait.
     */
    override suspend fun requestPaymentStatus(orderId: String?): Resource<out CartPaymentStatusInfo> {
        val loaderStartTime = System.currentTimeMillis()

        val (result, paymentRetryCount) = suspendCancellableCoroutine<Pair<Resource<out CartPaymentStatusInfo>, Int?>> {
            // Built once per call and reused by every poll; amount and is_mandate_transaction are
            // added only when paymentParams2 holds them.
            val queryParams = HashMap<String, String>().apply {
                put("service_type", getServiceType())
                put("order_id", orderId.toString())
                paymentParams2?.get("amount")?.let { put("amount", it) }
                paymentParams2?.get("is_mandate_transaction")?.let { put("is_mandate_transaction", it) }
            }
            // Shared by doWork, shouldContinuePolling and the callback. It holds the retryCount
            // from the latest response and is null before the first one.
            val paymentRetryCount = Ref.ObjectRef<Int>()

            val poller = object : LifecycleAwarePoller<ZWalletCartPaymentStatusResponse?>() {
                override suspend fun doWork(): ZWalletCartPaymentStatusResponse? {
                    // Each poll copies the fixed query and adds retry_count from the previous
                    // response, so the first request has none. For example, if the server answers
                    // retryCount 3, the next request sends retry_count=3.
                    val finalParams = HashMap<String, String>()
                    finalParams.putAll(queryParams)
                    paymentRetryCount.element?.let { retryCount ->
                        finalParams["retry_count"] = retryCount.toString()
                    }

                    // Rebuilt on every poll so each request reads the current token.
                    val headers = HashMap<String, String>().apply {
                        TrackingCapable.instance!!
                        put("x-pas-token", PaymentTokenHolder.token)
                    }

                    var response = paymentFetcher.service.getPaymentStatus(
                        ZWalletDashboardRepositoryImpl.paymentStatusUrl,
                        finalParams,
                        headers
                    )

                    // Same single 403 repeat as in placeOrder, done per poll.
                    if (response.raw().code == 403) {
                        if (TrackingCapable.instance != null) {
                            PaymentTokenFetcher.doInBackground()
                        }

                        val retryHeaders = HashMap<String, String>().apply {
                            TrackingCapable.instance!!
                            put("x-pas-token", PaymentTokenHolder.token)
                        }

                        response = paymentFetcher.service.getPaymentStatus(
                            ZWalletDashboardRepositoryImpl.paymentStatusUrl,
                            finalParams,
                            retryHeaders
                        )
                    }

                    // May be null; shouldContinuePolling then sees a null status and stops
                    // polling.
                    return response.body()
                }

                // Records retryCount even from the final response, which is what
                // pollingFinishedEvent later reports. Polling continues only while status is
                // "pending" and retryCount is above 0. For example, pending with 2 continues,
                // while pending with 0 or null stops, and any other status stops.
                override fun shouldContinuePolling(value: ZWalletCartPaymentStatusResponse?): Boolean {
                    val response = value
                    val status = response?.status
                    val retryCount = response?.retryCount
                    paymentRetryCount.element = retryCount

                    return status == "pending" && (retryCount ?: 0) > 0
                }

                // The server delay is in seconds: a delay of 5 gives 5000 ms, and a missing delay
                // or response gives 0, so the next poll has no wait.
                override fun nextIntervalDelayInMillis(value: ZWalletCartPaymentStatusResponse?): Long {
                    val response = value
                    return TimeUnit.SECONDS.toMillis(response?.delay?.toLong() ?: 0L)
                }

            }
            poller.explicitStart(pollerListener = PaymentPollingCallback(it, paymentRetryCount))

            it.invokeOnCancellation {
                // Stop polling once the caller is cancelled
                poller.explicitStop()
            }
        }

        // Posts the elapsed time, the last retry count and the result status name, then returns
        // the result unchanged. For example, a start at 1000 and an end at 4500 report 3500.
        val loaderEndTime = System.currentTimeMillis()
        pollingFinishedEvent.postValue(
            Triple(
                loaderEndTime - loaderStartTime,
                paymentRetryCount,
                result.status.name
            )
        )
        return result
    }

    /**
     * Ignores the parameters and only signals observers to refresh.
     */
    override fun onPaymentResult(paymentParams: Map<String, String>) {
        refreshEvent.postValue(null)
    }

    override fun onPaymentSuccess(paymentProcessData: CartPaymentStatusInfo?) {
        paymentSuccessEvent.postValue(paymentProcessData)
    }

    override fun showFailureDialog(cPaymentFailureData: PaymentFailureData) {
        paymentFailureEvent.postValue(cPaymentFailureData)
    }

    override fun startActivityForResult(requestCode: Int, intent: Intent) {
        sdkIntentEvent.postValue(Pair(intent, requestCode))
    }

    /**
     * isRetry is cleared first so a later updateCartButton does not build the retry button. On
     * AUTOPAY pages the server message is shown and a refresh is requested instead of retrying
     * with the new instrument. Other page types, or a null initModel, use the base retry.
     */
    override fun retryWithInstrument(
        paymentInstrument: PaymentInstrument,
        retryPaymentRequest: RetryPaymentRequest
    ) {
        isRetry = false
        if(initModel?.pageType == ZWalletPageType.AUTOPAY) {
            errorMessageEvent.postValue(retryPaymentRequest.message)
            refreshEvent.postValue(null)
        }
        else {
            super.retryWithInstrument(paymentInstrument, retryPaymentRequest)
        }
    }

    /**
     * The first matching case wins. Loading states are checked before the instrument, and a
     * missing instrument before status "0". For example, when not loaded with a null instrument
     * the button shows loading, and once loaded with a null instrument it shows add payment.
     * cartButtonData is stored before the button is posted.
     */
    override fun updateCartButton() {
        val buttonData = when {
            !isLoaded -> createLoadingButtonData()
            isPaymentLoading -> createLoadingButtonData()
            paymentInstrument == null -> buildAddPaymentButton()
            paymentInstrument?.status == "0" -> buildChangePaymentButton()
            isRetry -> buildRetryButton()
            useCartButtonsData -> buildCheckoutButton()
            else -> buildPlaceOrderButton()
        }

        cartButtonData = buttonData
        onCartButtonUpdated(buttonData)
    }

    override fun onCartButtonUpdated(buttonData: GenericCartButton.GenericCartButtonData) {
        cartButtonLiveData.postValue(buttonData)
    }

    /**
     * Shows the instrument details with the payment area hidden and not clickable, and a centred
     * select-payment action.
     */
    override fun buildChangePaymentButton(): GenericCartButton.GenericCartButtonData {
        val buttonData = GenericCartButton.GenericCartButtonData()

        // Set payment data if available
        paymentInstrument?.let {
            buttonData.paymentData = buildPaymentData(it)
        }
        buttonData.paymentClickable = false
        buttonData.paymentHidden = true
        buttonData.actionTextAlignment = Gravity.CENTER


        // Set checkout data for "Select Payment Method" action
        val selectPaymentText = AtomicUiKit.context.getString(R.string.payments_select_payment_method_title)
        buttonData.checkoutData = GenericCartButton.GenericCheckoutData(
            title = null,
            subtitle = null,
            actionText = selectPaymentText
        )

        // Side effect on shared state: nextActionType is read by paymentActionName, but only after
        // its status "0" check, so that name stays payment_error.
        nextActionType = NextActionType.ADD_PAYMENT

        return buttonData
    }

    /**
     * Null means the response is valid; otherwise the error text is returned. Success with a null
     * or blank orderID gives the server message or a fixed text. Any other status gives the
     * message or the generic string; for example, status "failed" with a null message yields the
     * generic error.
     */
    override fun validateOrderResponse(placeOrderResponse: CartPlaceOrderInfo): String? {
        return if (placeOrderResponse.status == "success") {
            when {
                placeOrderResponse.orderID.isNullOrBlank() -> placeOrderResponse.message ?: "Invalid order id (Null or blank)"
                else -> null
            }
        } else {
            placeOrderResponse.message ?: AtomicUiKit.context.getString(R.string.error_generic)
        }
    }

    /**
     * Clears retry and redraws the button before posting. The cancel event is posted ahead of the
     * error message.
     */
    override fun handleOrderError(placeOrderResponse: CartPlaceOrderInfo, errorMessage: String) {
        isRetry = false
        updateCartButton()
        paymentCancelledEvent.postValue(null)
        errorMessageEvent.postValue(errorMessage)
    }

    override fun onPaymentStarted() {
        // Payment start is signalled only through paymentMethodChangeLD.
        paymentMethodChangeEvent.postValue(null)
    }

    override fun onRetryCanceled() {
        paymentCancelledEvent.postValue(null)
    }

    override fun onErrorCleanup() {
        closeCardNoCvvEvent.postValue(null)
    }

    /**
     * A null value is posted as is, so observers of openCardNoCvvFlow must accept null.
     */
    override fun onNoCvvDetails(noCvvDetailsData: NoCvvDetailsData?) {
        openCardNoCvvData.postValue(noCvvDetailsData)
    }
}
