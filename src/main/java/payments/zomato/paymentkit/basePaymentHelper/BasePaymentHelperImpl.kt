/*
 * Drives a cart's checkout button and its payment flow on top of a payment SDK client, and leaves
 * screens, order placement, status polling and activity launching to subclasses. updateCartButton
 * turns the shared flags, sdkData and paymentInstrument into a button model plus a nextActionType,
 * and onCheckoutClicked acts on that type. A payment runs through payBill in four steps
 * (eligibility, order, payment, status polling), each launched as its own coroutine. Steps that
 * need a screen launch an intent and resume from handleActivityResult, keyed by the companion
 * request codes. startPayment must run first, since it creates paymentSdk and stores sdkData.
 */
package payments.zomato.paymentkit.basePaymentHelper

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.lifecycle.LiveData
import com.zomato.commons.common.SingleLiveEvent

import com.application.zomato.R
import com.library.zomato.ordering.personaldetails.PersonalDetailsActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.library.paymentskit.PaymentKitClient
import com.zomato.library.paymentskit.models.PaymentKitConfig
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.snippets.GenericCartButton.GenericCartButtonData
import com.zomato.ui.lib.snippets.GenericCartButton.GenericCheckoutData
import com.zomato.ui.lib.snippets.GenericCartButton.GenericPaymentData

import java.lang.ref.WeakReference
import java.net.UnknownHostException

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import payments.zomato.commons.paymentkitutils.MakePaymentWithRetryCompleteInfo
import payments.zomato.commons.paymentkitutils.PaymentCompleteResponse
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatus
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.RetryPaymentActivityResult
import payments.zomato.commons.paymentkitutils.RetryPaymentRequest
import payments.zomato.paymentkit.basePaymentHelper.newBaseCart.BaseCartHelper
import payments.zomato.paymentkit.basePaymentHelper.newBaseCart.GenericCartViewImpl
import payments.zomato.paymentkit.basePaymentHelper.newBaseCart.PaymentViewImpl
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.common.PaymentKitCommons
import payments.zomato.paymentkit.models.NoCvvDetailsData
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest
import payments.zomato.paymentkit.retry.request.RetryPaymentMethodRequest
import payments.zomato.paymentkit.tracking.trackEvent
import payments.zomato.paymentkit.tracking.trackException

/**
 * Holds the payment state for one cart session. The context is held weakly, so each use re-reads
 * contextRef, and most paths stop without effect once it has been cleared.
 */
@Suppress("TooManyFunctions")
abstract class BasePaymentHelperImpl(val contextRef: WeakReference<Context>) :
    BaseCartHelper(GenericCartViewImpl(), PaymentViewImpl()), PaymentHelper {

    /**
     * On the JVM the getter is named getPaymentSdkValue. Null until startPayment builds it with a
     * live context; every SDK call goes through ?. and is skipped while it is null.
     */
    @get:JvmName("getPaymentSdkValue")
    var paymentSdk: PaymentKitClient? = null
    /**
     * Cart and user inputs stored by startPayment; every request builder reads it, so nulls here
     * become null or empty request fields.
     */
    var sdkData: GenericPaymentSdkData? = null
    /**
     * Currently selected payment method, replaced from the method-picker and retry-picker results.
     * The payBill steps that need it stop when it is null.
     */
    var paymentInstrument: PaymentInstrument? = null
    /**
     * Set by the MAKE_ORDER step from placeOrder, even when validation then rejects it; orderId,
     * buildPostOrderRequest and status polling read its orderID and paymentHash.
     */
    var orderResponse: CartPlaceOrderInfo? = null
    /**
     * Extra SDK parameters from the eligibility screen result, passed to getPaymentInfo and to
     * both make-payment calls; null if that screen never returned. On the JVM the setter is named
     * setPaymentParamsValue.
     */
    @set:JvmName("setPaymentParamsValue")
    var paymentParams: HashMap<String, String>? = null
    /**
     * When true, updateCartButton shows the inert buildCheckoutButton model instead of
     * payment-specific buttons, once the loading and phone checks pass.
     */
    var useCartButtonsData = false
    /**
     * Until true, updateCartButton only ever shows the loading button.
     */
    var isLoaded: Boolean = false
    /**
     * Set true by resetState and false by startPayment; while true the button stays in its loading
     * state.
     */
    var isPaymentLoading = false
    /**
     * Marks a payment attempt in flight: initiatePayment refuses to start while it is true. It is
     * cleared on success, on any failure dialog, on cancelled screens and on a null polling
     * result, and while it is true an enabled instrument gets buildRetryButton.
     */
    var isRetry: Boolean = false
    internal set
    /**
     * Chooses between SHOW_CANCEL_AND_PLACE_ORDER (true) and PLACE_ORDER (false) when the
     * place-order button is built.
     */
    var isCancellable: Boolean = true
    internal set

    /**
     * Last model passed to onCartButtonUpdated; onCheckoutClicked reads its checkoutClickable
     * before starting a payment.
     */
    var cartButtonData: GenericCartButtonData = GenericCartButtonData()

    // Payment Specific Start
    var nextActionType: NextActionType = NextActionType.NONE

    /**
     * Session id, sent with the default-method, pre-order and method-picker requests.
     */
    abstract fun getSessionId(): String?
    abstract fun getUserToken(): String?
    abstract fun getPhoneTitle(): String
    /**
     * Read-only view of orderResponse, null until an order has been placed.
     */
    final override val orderId: String? get() = orderResponse?.orderID
    /**
     * payBill launches every step on this scope; a null scope makes payBill do nothing.
     */
    abstract fun getCoroutineScope(): CoroutineScope?
    abstract fun getServiceType(): String

    /**
     * Puts the button into its loading state; only startPayment clears isPaymentLoading again.
     */
    final override fun resetState() {
        isPaymentLoading = true
        updateCartButton()
    }

    open fun onCleared() {}

    /**
     * Called from showPaymentFailure and handleOrderError before a failure dialog is shown.
     */
    open fun resetViews() {}
    open fun onReset() {}
    /**
     * Receives the dialog model built in showPaymentFailure, with the default title and retry
     * texts already filled in.
     */
    abstract fun showFailureDialog(paymentFailureData: PaymentFailureData)
    /**
     * Called whenever the eligibility, make-payment, retry or retry-picker screen comes back
     * cancelled, after isRetry is cleared and before the button is rebuilt.
     */
    abstract fun onRetryCanceled()

    /**
     * Called with an empty map after a new instrument arrives from the method picker or after
     * phone verification, and with is_from_retry_payment set to "true" after the retry picker.
     */
    abstract fun onPaymentResult(refreshParams: Map<String, String>)

    abstract fun onPaymentStarted()

    /**
     * Called from the polling step only when the status resource is SUCCESS, with its data, which
     * may be null.
     */
    abstract fun onPaymentSuccess(orderFetchResponse: CartPaymentStatusInfo?)

    /* Override to run extra logic when the placed order came back invalid, before the failure dialog is shown */
    open fun handleOrderError(placeOrderResponse: CartPlaceOrderInfo, message: String) {
        resetViews()
        PaymentKitCommons.paymentsTracker?.trackEvent(
            status = "payment_failure_dialog_impression",
            serviceType = getServiceType(),
            errorTag = "payment_handle_make_order_error"
        )
        // Failure data inside the order response wins over the validation message: its subtitle1
        // text replaces message, and a null title later falls back to the generic gateway-failure
        // title.
        val updatedMessage = placeOrderResponse.paymentFailureData?.subtitle1?.text ?: message
        showPaymentFailure(updatedMessage, placeOrderResponse.paymentFailureData?.title?.text)
    }

    // Returns the error message for an unusable place-order response, or null when it can be paid
    open fun validateOrderResponse(response: CartPlaceOrderInfo): String? {
        // Example: status "success", orderID "A1" and paymentHash "" return response.message or
        // the payment-hash text; status "failed" returns response.message or the generic error
        // string. Only a success with both fields non-blank returns null, and the status test is
        // an exact, case-sensitive match.
        return if (response.status == "success") {
            if (response.orderID.isNullOrBlank()) {
                response.message ?: "Invalid order id (Null or blank)"
            } else if (response.paymentHash.isNullOrBlank()) {
                response.message ?: "Invalid payment hash (Null or blank)"
            } else {
                null
            }
        } else {
            response.message ?: ResourceUtils.m(R.string.error_generic)
        }
    }

    /**
     * Runs when phone verification returns RESULT_OK, before onPaymentResult.
     */
    abstract fun onErrorCleanup()

    /**
     * Dispatches the results of every screen this helper opens through startActivityForResult;
     * unknown request codes and unlisted result codes fall through untouched. RESULT_OK with null
     * data is ignored for the method-picker, retry and retry-picker codes, leaving state
     * unchanged.
     */
    final override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Method picker: only RESULT_OK is handled, so a cancelled picker leaves the
            // instrument and button as they were.
            PAYMENT_METHOD_REQUEST_CODE -> if (resultCode == Activity.RESULT_OK) {
                if (data == null) return
                // If paymentSdk is null the instrument becomes null, which updateCartButton then
                // shows as an add-payment button once the loading and phone checks pass.
                paymentInstrument = paymentSdk?.getPaymentInstrument(data)
                updateCartButton()
                onPaymentStarted()
                onPaymentResult(HashMap<String, String>())
            }
            // Eligibility screen: success resumes the flow at MAKE_ORDER with the params it
            // returned; cancel ends the attempt.
            PAYMENT_ELIGIBILITY_REQUEST_CODE -> if (resultCode == Activity.RESULT_OK) {
                paymentParams = data?.let { paymentSdk?.getPaymentParams(it) }
                payBill(PayBillStep.MAKE_ORDER)
            } else if (resultCode == Activity.RESULT_CANCELED) {
                isRetry = false
                onRetryCanceled()
                updateCartButton()
            }
            // Legacy make-payment screen: success moves straight to polling, since the order is
            // already placed.
            MAKE_PAYMENT_REQUEST_CODE -> if (resultCode == Activity.RESULT_OK) {
                payBill(PayBillStep.POLL_FOR_STATUS)
            } else if (resultCode == Activity.RESULT_CANCELED) {
                isRetry = false
                onRetryCanceled()
                updateCartButton()
            }
            // V2 pending screen: Success or Pending results poll the status; a Retry result
            // reopens the retry picker with the current instrument; any other result does nothing.
            RETRY_PAYMENT_REQUEST_CODE -> if (resultCode == Activity.RESULT_OK) {
                if (data == null) return
                val retryPaymentResult = paymentSdk?.getRetryPaymentResult(data)
                if (retryPaymentResult is RetryPaymentActivityResult.Success ||
                    retryPaymentResult is RetryPaymentActivityResult.Pending
                ) {
                    payBill(PayBillStep.POLL_FOR_STATUS)
                } else if (retryPaymentResult is RetryPaymentActivityResult.Retry) {
                    paymentInstrument?.let {
                        retryWithInstrument(it, retryPaymentResult.retryPaymentRequest)
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                isRetry = false
                onRetryCanceled()
                updateCartButton()
            }
            // Retry picker: isRetry is cleared before the rebuild so the new instrument shows as a
            // normal place-order button, and onPaymentResult learns the refresh came from a retry.
            INIT_RETRY_PAYMENT_REQUEST_CODE -> if (resultCode == Activity.RESULT_OK) {
                if (data == null) return
                paymentInstrument = paymentSdk?.getPaymentInstrument(data)
                isRetry = false
                updateCartButton()
                onPaymentStarted()
                onPaymentResult(mapOf(IS_FROM_RETRY_PAYMENT to "true"))
            } else if (resultCode == Activity.RESULT_CANCELED) {
                isRetry = false
                onRetryCanceled()
                updateCartButton()
            }
            // Phone verification: only RESULT_OK is handled; cancelling leaves the ADD_PHONE
            // button in place.
            PHONE_REQUEST_CODE -> if (resultCode == Activity.RESULT_OK) {
                onErrorCleanup()
                onPaymentResult(HashMap<String, String>())
            }
        }
    }

    /**
     * Builds the SDK retry screen from the given instrument, the method-picker request and the
     * SDK's retry request; without a context or paymentSdk no screen starts. Its result arrives
     * under INIT_RETRY_PAYMENT_REQUEST_CODE.
     */
    open fun retryWithInstrument(
        paymentInstrument: PaymentInstrument,
        retryPaymentRequest: RetryPaymentRequest
    ) {
        val intent = contextRef.get()?.let {
            paymentSdk?.getRetryPaymentIntent(
                it,
                RetryPaymentMethodRequest(
                    currentPaymentInstrument = paymentInstrument,
                    paymentMethodRequest = buildPaymentMethodRequest(),
                    retryPaymentRequest = retryPaymentRequest
                )
            )
        }
        intent?.let {
            startActivityForResult(INIT_RETRY_PAYMENT_REQUEST_CODE, it)
        }
    }

    /**
     * Must precede any other payment call: it clears the loading flag, stores sdkData, creates
     * paymentSdk once if a context is alive, then waits for the default payment method. Later
     * calls reuse the existing client even if countryID has changed.
     */
    final override suspend fun startPayment(sdkData: GenericPaymentSdkData?): Boolean {
        isPaymentLoading = false
        this.sdkData = sdkData
        if (paymentSdk == null) {
            val context = contextRef.get()
            if (context != null) {
                // The SDK component has to be initialised before the payment kit is created
                PaymentKitCommons.sdkComponent!!
                paymentSdk = PaymentKitClient(
                    context,
                    PaymentKitConfig(getServiceType(), sdkData?.countryID.toString())
                )
            }
        }
        return loadDefaultPaymentMethod()
    }

    // Suspends until the callback reports whether the default payment method was loaded
    suspend fun loadDefaultPaymentMethod(): Boolean = suspendCoroutine { continuation ->
        paymentSdk?.getDefaultPaymentMethod(
            DefaultPaymentInfoCallback(this, continuation),
            buildDefaultPaymentRequest()
        )
    }

    /**
     * Carries the current instrument's id, type and retain flag, so all three are null before any
     * instrument is chosen.
     */
    open fun buildDefaultPaymentRequest(): DefaultPaymentMethodRequest {
        return DefaultPaymentMethodRequest(
            paymentMethodId = paymentInstrument?.paymentMethodId,
            paymentMethodType = paymentInstrument?.paymentMethodType,
            zcredits = sdkData?.zcredits,
            sessionId = getSessionId(),
            amount = sdkData?.amount,
            onlinePaymentFlag = sdkData?.onlinePaymentFlag,
            criteria = sdkData?.criteria,
            phoneNumber = sdkData?.userDetails?.phoneNumber,
            additionalParams = sdkData?.additionalParams,
            shouldRetainPaymentMethod = paymentInstrument?.shouldRetainPaymentMethod,
        )
    }

    /**
     * Loading model for the cart and payment-loading states; it leaves nextActionType untouched,
     * so the previous action type persists.
     */
    internal fun createLoadingButtonData() = GenericCartButtonData().apply {
        paymentLoading = true
        checkoutLoading = true
    }

    /**
     * Steps in run order; on success each step starts the next with a new payBill call. MAKE_ORDER
     * can also be entered from the eligibility screen result, and POLL_FOR_STATUS from the
     * make-payment and retry screen results.
     */
    protected enum class PayBillStep {
        ELIGIBLE_FOR_PAYMENT,
        MAKE_ORDER,
        MAKE_PAYMENT,
        POLL_FOR_STATUS,
    }

    /**
     * Each call launches a fresh coroutine on getCoroutineScope() with CoroutineErrorHandler, so
     * an exception in any step ends in the generic failure dialog. Steps chain by launching the
     * next step, so the caller returns before that step runs.
     */
    protected fun payBill(payBillStep: PayBillStep) {
        getCoroutineScope()?.launch(CoroutineErrorHandler(this)) {
            when (payBillStep) {
                PayBillStep.ELIGIBLE_FOR_PAYMENT -> {
                    // STEP 1 - ELIGIBLE FOR PAYMENT API
                    // pre order
                    val paymentInstrument = paymentInstrument ?: return@launch
                    val context = contextRef.get() ?: return@launch

                    // A null paymentSdk ends the step here.
                    val paymentRequestResultV = paymentSdk?.checkPaymentEligibility(
                        context, paymentInstrument, buildPreOrderRequest()
                    ) ?: return@launch

                    // Eligible: go straight to placing the order. Not eligible: the SDK may supply
                    // a screen to resolve it, whose result resumes in handleActivityResult;
                    // without one the attempt ends and the button is rebuilt.
                    if (paymentRequestResultV.isEligible) {
                        payBill(PayBillStep.MAKE_ORDER)
                    } else {
                        paymentRequestResultV.pendingAction?.intent?.let { intent ->
                            startActivityForResult(
                                PAYMENT_ELIGIBILITY_REQUEST_CODE,
                                intent
                            )
                        } ?: run {
                            isRetry = false
                            updateCartButton()
                        }
                    }
                }
                PayBillStep.MAKE_ORDER -> {
                    // STEP 2 - MAKE ORDER
                    val paymentInstrument = paymentInstrument ?: return@launch

                    // The result is null when paymentSdk is null and orEmpty turns that into "",
                    // so both cases take the failure branch below.
                    val paymentInfo = paymentSdk?.getPaymentInfo(
                        paymentInstrument, buildPreOrderRequest(), paymentParams
                    ).orEmpty()
                    if (paymentInfo.isEmpty()) {
                        PaymentKitCommons.paymentsTracker?.trackEvent(
                            status = "payment_failure_dialog_impression",
                            serviceType = getServiceType(),
                            errorTag = "payment_info_empty_error"
                        )
                        showPaymentFailure(
                            message = ResourceUtils.m(R.string.something_went_wrong_generic),
                            title = null
                        )
                        return@launch
                    }

                    // Order params for placeOrder: the cart under "cart" and the SDK payment info
                    // under "payment_info".
                    val orderParams = hashMapOf<String, String>().apply {
                        put(CART, sdkData?.cart.toString())
                        put(PAYMENT_INFO, paymentInfo)
                    }

                    val placeOrderResponse = placeOrder(orderParams)
                    // Stored before validation, so orderId reflects the latest response even when
                    // it is rejected.
                    orderResponse = placeOrderResponse
                    // A non-null message means the order cannot be paid; handleOrderError shows
                    // the dialog and the flow stops before onOrderPlaced.
                    validateOrderResponse(placeOrderResponse)?.let {
                        handleOrderError(placeOrderResponse, it)
                        return@launch
                    }
                    onOrderPlaced()

                    payBill(PayBillStep.MAKE_PAYMENT)
                }
                PayBillStep.MAKE_PAYMENT -> {
                    // STEP 3 - MAKE PAYMENT
                    val paymentInstrument = paymentInstrument ?: return@launch
                    val context = contextRef.get() ?: return@launch
                    // The version string must equal "V2" exactly; any other value, including null,
                    // takes the legacy makePayment path.
                    if (PAYMENT_SDK_V2 == sdkData?.paymentSdkVersion) {
                        // V2 payment flow with retry support
                        val result = suspendCancellableCoroutine<MakePaymentWithRetryCompleteInfo> {
                            paymentSdk?.makePaymentWithRetry(
                                context,
                                paymentInstrument,
                                buildPreOrderRequest(),
                                buildPostOrderRequest(),
                                RetryPaymentCompletedCallback(it, this@BasePaymentHelperImpl),
                                paymentParams,
                                buildPaymentMethodRequest()
                            )
                        }

                        // Success and Unknown both poll, so the server status decides. Pending
                        // opens the SDK screen whose result returns under
                        // RETRY_PAYMENT_REQUEST_CODE, RetryPayment opens the retry picker, and
                        // other results end the step with no change.
                        when (result) {
                            is MakePaymentWithRetryCompleteInfo.Success,
                            is MakePaymentWithRetryCompleteInfo.Unknown -> {
                                payBill(PayBillStep.POLL_FOR_STATUS)
                            }
                            is MakePaymentWithRetryCompleteInfo.Pending -> {
                                startActivityForResult(
                                    RETRY_PAYMENT_REQUEST_CODE,
                                    result.intent
                                )
                            }
                            is MakePaymentWithRetryCompleteInfo.RetryPayment -> {
                                // The qualified this reads the helper's property rather than the
                                // local snapshot; both hold the same value unless the property
                                // changed while suspended.
                                this@BasePaymentHelperImpl.paymentInstrument?.let {
                                    retryWithInstrument(
                                        it,
                                        result.retryPaymentRequest
                                    )
                                }
                            }
                            else -> {
                            }
                        }
                    } else {
                        val result = suspendCancellableCoroutine<PaymentCompleteResponse> {
                            paymentSdk?.makePayment(
                                context,
                                paymentInstrument,
                                buildPreOrderRequest(),
                                buildPostOrderRequest(),
                                PaymentCompletedCallback(it, this@BasePaymentHelperImpl),
                                paymentParams,
                                buildPaymentMethodRequest()
                            )
                        }

                        // Only failed counts as an error. For example, pending with an intent
                        // opens the SDK screen below, and pending without one goes straight to
                        // polling.
                        val errorMessage = when (result.status) {
                            PaymentCompleteStatus.success,
                            PaymentCompleteStatus.pending,
                            PaymentCompleteStatus.unknown -> {
                                null
                            }
                            PaymentCompleteStatus.failed -> {
                                result.message ?: "Make payment status failed"
                            }
                        }

                        errorMessage?.let {
                            PaymentKitCommons.paymentsTracker?.trackEvent(
                                status = "payment_failure_dialog_impression",
                                serviceType = getServiceType(),
                                errorTag = "payment_make_payment_error"
                            )
                            showPaymentFailure(
                                message = it,
                                title = null
                            )
                            return@launch
                        }

                        // A returned intent hands control to an SDK screen; its RESULT_OK under
                        // MAKE_PAYMENT_REQUEST_CODE resumes at polling.
                        result.intent?.let { intent ->
                            startActivityForResult(
                                MAKE_PAYMENT_REQUEST_CODE,
                                intent
                            )
                            return@launch
                        }

                        payBill(PayBillStep.POLL_FOR_STATUS)
                    }
                }
                PayBillStep.POLL_FOR_STATUS -> {
                    // STEP 4 - POLL ORDER STATUS
                    val orderId = orderResponse?.orderID
                    val pollingResult = requestPaymentStatus(orderId) ?: run {
                        isRetry = false
                        updateCartButton()
                        return@launch
                    }
                    // Only Resource.Status.SUCCESS counts as paid; every other status shows the
                    // failure dialog.
                    if (pollingResult.status == Resource.Status.SUCCESS) {
                        isRetry = false
                        onPaymentSuccess(pollingResult.data)
                    } else {
                        val response = pollingResult.data
                        // Message precedence: the resource message, then the response message,
                        // then the generic error. The dialog still prefers
                        // paymentFailureData.subtitle1 over all of them.
                        val message = pollingResult.message ?: response?.message
                            ?: ResourceUtils.m(R.string.error_generic)
                        PaymentKitCommons.paymentsTracker?.trackEvent(
                            status = "payment_failure_dialog_impression",
                            serviceType = getServiceType(),
                            errorTag = "payment_poll_for_status_error"
                        )

                        showPaymentFailure(
                            message = response?.paymentFailureData?.subtitle1?.text
                                ?: message,
                            title = response?.paymentFailureData?.title?.text
                        )
                    }
                }
            }
        }
    }

    /**
     * Pre-order request shared by the eligibility check, getPaymentInfo and both make-payment
     * calls; the amount is amountPlusZCredits, or an empty value when absent.
     */
    open fun buildPreOrderRequest(): PreOrderPaymentRequest {
        return PreOrderPaymentRequest(
            amount = sdkData?.amountPlusZCredits.orEmpty(),
            phone = sdkData?.userDetails?.phoneNumber,
            sessionId = getSessionId(),
            userToken = getUserToken(),
            email = sdkData?.userDetails?.userEmail,
            zcredits = sdkData?.zcredits,
            promoCode = sdkData?.promoCode,
            mandateConfig = sdkData?.mandateConfig,
            mandateRegistration = sdkData?.mandateRegistration,
            gatewayInfo = sdkData?.gatewayInfo
        )
    }

    /**
     * Common failure exit: clears isRetry so checkout can start again, rebuilds the button, then
     * shows the dialog. A null title falls back to the gateway-failure title.
     */
    private fun showPaymentFailure(message: String?, title: String?) {
        isRetry = false
        resetViews()
        updateCartButton()
        showFailureDialog(
            PaymentFailureData(
                title = title ?: ResourceUtils.m(R.string.payment_gateway_failure_title),
                message = message,
                buttonText = ResourceUtils.m(R.string.retry_generic),
                tryAgainText = ResourceUtils.m(R.string.order_retry_different_payment_method)
            )
        )
    }

    /**
     * Needs orderResponse from MAKE_ORDER; any missing field becomes an empty value.
     */
    private fun buildPostOrderRequest(): PostOrderPaymentRequest {
        return PostOrderPaymentRequest(
            orderId = orderResponse?.orderID.orEmpty(),
            paymentsHash = orderResponse?.paymentHash.orEmpty(),
            paymentsConfigParams = orderResponse?.paymentsConfigParams.orEmpty(),
        )
    }

    // PAYMENT Specific Flow END

    final override fun shouldShowCancelAndPlaceOrder(): Boolean {
        // True only while the place-order button was built with isCancellable set.
        return nextActionType == NextActionType.SHOW_CANCEL_AND_PLACE_ORDER
    }

    final override fun shouldPlaceOrder(): Boolean {
        return nextActionType == NextActionType.PLACE_ORDER
    }

    /**
     * Opens the SDK method picker, whose result arrives under PAYMENT_METHOD_REQUEST_CODE. Nothing
     * starts without a live context or paymentSdk.
     */
    final override fun onChangePaymentClicked() {
        val context = contextRef.get() ?: return
        val paymentMethodRequest = PaymentMethodRequest(
            amount = sdkData?.amount,
            sessionId = getSessionId(),
            phoneNumber = sdkData?.userDetails?.phoneNumber,
            priceText = sdkData?.priceText,
            additionalParams = sdkData?.additionalParams,
            email = sdkData?.userDetails?.userEmail,
            onlinePaymentFlag = sdkData?.onlinePaymentFlag,
            businessFeatures = sdkData?.businessFeatures,
            mandateRegistration = sdkData?.mandateRegistration
        )
        paymentSdk?.let {
            startActivityForResult(
                PAYMENT_METHOD_REQUEST_CODE,
                it.getPaymentMethodsIntent(context, paymentMethodRequest)
            )
        }
    }

    /**
     * Acts on the nextActionType left by the last updateCartButton. Add or change opens the
     * picker, the place-order types start a payment only if the current button is clickable,
     * ADD_PHONE opens phone verification, and NONE does nothing.
     */
    final override fun onCheckoutClicked() {
        when (nextActionType) {
            NextActionType.ADD_PAYMENT, NextActionType.CHANGE_PAYMENT -> {
                onChangePaymentClicked()
            }
            NextActionType.SHOW_CANCEL_AND_PLACE_ORDER, NextActionType.PLACE_ORDER -> {
                if (cartButtonData.checkoutClickable) {
                    initiatePayment()
                }
            }
            NextActionType.ADD_PHONE -> {
                val info = sdkData?.userDetails
                val sourceText = getPhoneTitle()
                // Missing user details fall back to 0 ids and an empty number; an ISD code that is
                // not an integer, such as "abc", becomes 0.
                val bundle = getPhoneVerificationBundle(
                    countryId = info?.countryID ?: 0,
                    countryIsdCode = info?.countryISDCode?.toIntOrNull() ?: 0,
                    source = sourceText,
                    phoneNumber = info?.phoneNumber ?: "",
                    deliveryAlias = info?.userName
                )
                val context = contextRef.get() ?: return
                // The verification screen opens only when sdkComponent is initialised; otherwise
                // the click does nothing.
                val intent: Intent? = if (PaymentKitCommons.sdkComponent != null) {
                    Intent(context, PersonalDetailsActivity::class.java)
                } else {
                    null
                }
                intent?.putExtras(bundle)
                intent?.let {
                    startActivityForResult(PHONE_REQUEST_CODE, it)
                }
            }
            else -> {
                // no-op
            }
        }
    }

    /**
     * Shares initiatePayment's guard, so it does nothing while an attempt is in flight.
     */
    final override fun retryPayment() {
        initiatePayment()
    }

    /**
     * Checks run in a fixed order and the first match wins. For example, isLoaded true,
     * isPaymentLoading false, a verified phone, useCartButtonsData false, an instrument whose
     * status is not "0" and isRetry false give the place-order button. Every path ends in
     * onCartButtonUpdated.
     */
    open fun updateCartButton() {
        val userDetails = sdkData?.userDetails
        // Cart is still loading
        if (!isLoaded) {
            cartButtonData = createLoadingButtonData()
            onCartButtonUpdated(cartButtonData)
            return
        }

        // Payment is being prepared
        if (isPaymentLoading) {
            cartButtonData = createLoadingButtonData()
            onCartButtonUpdated(cartButtonData)
            return
        }

        // An unverified or missing phone overrides every payment state, even an in-flight attempt,
        // and sets ADD_PHONE.
        if (userDetails?.isPhoneVerified == PHONE_NOT_VERIFIED
            || userDetails?.phoneNumber == null
        ) {
            // Add Phone Number
            cartButtonData = GenericCartButtonData().apply {
                paymentInstrument?.let { instrument ->
                    paymentData = buildPaymentData(instrument)
                    paymentClickable = true
                } ?: let {
                    paymentHidden = true
                }
                checkoutData =
                    GenericCheckoutData(
                        title = null,
                        subtitle = null,
                        actionText = ResourceUtils
                            .m(R.string.verify_phone_number_string)
                    )
                actionTextAlignment = 17
            }
            nextActionType = NextActionType.ADD_PHONE
            onCartButtonUpdated(cartButtonData)
            return
        }

        cartButtonData = if (useCartButtonsData) buildCheckoutButton() else {

            // Status "0" marks a disabled method, which gets the change-payment button even during
            // an attempt; isRetry is consulted only for enabled methods.
            if (paymentInstrument == null) {
                buildAddPaymentButton()
            } else {
                // Payment method available
                if (paymentInstrument?.status == DISABLED_PAYMENT_METHOD) {
                    // Deactivated payment method
                    buildChangePaymentButton()
                } else {
                    if (isRetry) {
                        buildRetryButton()
                    } else {
                        // PlaceOrderButton button
                        buildPlaceOrderButton()
                    }
                }
            }
        }

        onCartButtonUpdated(cartButtonData)
    }

    /**
     * Place-order model: shows the instrument, with its non-empty description as a cart message,
     * and takes its titles from cartButtonsData; the instrument's cartCheckoutText overrides the
     * configured action text. Checkout is enabled unless rightButtonData.isDisabled is true, so a
     * missing flag counts as enabled.
     */
    @Suppress("MagicNumber")
    internal fun buildPlaceOrderButton(): GenericCartButtonData {
        return GenericCartButtonData().apply {
            paymentInstrument?.let { instrument ->
                paymentData = buildPaymentData(instrument)

                instrument.description?.takeIf {
                    it.isNotEmpty()
                }?.let { message ->
                    cartMessageData = ZTextData.create(
                        12,
                        TextData(message),
                        textColor = R.color.sushi_white
                    )
                }

                paymentClickable = true
            }

            checkoutData = GenericCheckoutData(
                title = sdkData?.cartButtonsData?.rightButtonData?.leftTitle?.text,
                subtitle = sdkData?.cartButtonsData?.rightButtonData?.leftSubtitle?.text,
                actionText = paymentInstrument?.cartCheckoutText
                    ?: sdkData?.cartButtonsData?.rightButtonData?.rightTitle?.text
            )
            checkoutEnabled = !(sdkData?.cartButtonsData?.rightButtonData?.isDisabled ?: false)
        }.also {
            nextActionType = if (isCancellable) {
                NextActionType.SHOW_CANCEL_AND_PLACE_ORDER
            } else {
                NextActionType.PLACE_ORDER
            }
        }
    }

    /**
     * Shown when no instrument is chosen: the payment area is hidden, and through ADD_PAYMENT
     * checkout opens the method picker.
     */
    @Suppress("MagicNumber")
    internal fun buildAddPaymentButton(): GenericCartButtonData {
        return GenericCartButtonData().apply {
            paymentHidden = true
            checkoutData = GenericCheckoutData(
                title = null,
                subtitle = null,
                actionText = ResourceUtils.m(R.string.payment_add_payment)
            )
            actionTextAlignment = 17
        }.also {
            nextActionType = NextActionType.ADD_PAYMENT
        }
    }

    /**
     * Shown when useCartButtonsData is set: titles from cartButtonsData, loading and not
     * clickable, with NONE so checkout clicks do nothing.
     */
    internal fun buildCheckoutButton(): GenericCartButtonData {
        return GenericCartButtonData().apply {
            checkoutData = GenericCheckoutData(
                title = sdkData?.cartButtonsData?.rightButtonData?.leftTitle?.text,
                subtitle = sdkData?.cartButtonsData?.rightButtonData?.leftSubtitle?.text,
                actionText = sdkData?.cartButtonsData?.rightButtonData?.rightTitle?.text
            )

            paymentLoading = true
            checkoutLoading = true
            checkoutClickable = false
        }.also {
            nextActionType = NextActionType.NONE
        }
    }

    /**
     * Shown while isRetry is set: the instrument is visible but not clickable, checkout shows
     * loading, and NONE makes checkout clicks do nothing until the attempt ends.
     */
    internal fun buildRetryButton(): GenericCartButtonData {
        return GenericCartButtonData().apply {
            paymentInstrument?.let { instrument ->
                paymentData = buildPaymentData(instrument)
                paymentClickable = false
            }

            checkoutData = GenericCheckoutData(
                title = sdkData?.cartButtonsData?.rightButtonData?.leftTitle?.text,
                subtitle = sdkData?.cartButtonsData?.rightButtonData?.leftSubtitle?.text,
                actionText = sdkData?.cartButtonsData?.rightButtonData?.rightTitle?.text
            )
            checkoutClickable = false
            checkoutLoading = true
        }.also {
            nextActionType = NextActionType.NONE
        }
    }

    /**
     * Shown for a disabled method. It sets ADD_PAYMENT rather than CHANGE_PAYMENT;
     * onCheckoutClicked sends both to the method picker.
     */
    @Suppress("MagicNumber")
    open fun buildChangePaymentButton(): GenericCartButtonData {
        return GenericCartButtonData().apply {
            paymentInstrument?.let { instrument ->
                paymentData = buildPaymentData(instrument)
                instrument.description?.takeIf {
                    it.isNotEmpty()
                }?.let { message ->
                    cartMessageData = ZTextData.create(
                        12,
                        TextData(message),
                        textColor = R.color.sushi_white
                    )
                }
                paymentClickable = true
            } ?: let {
                paymentHidden = true
            }
            actionTextAlignment = 17
            checkoutData =
                GenericCheckoutData(
                    title = null,
                    subtitle = null,
                    actionText = ResourceUtils
                        .m(R.string.change_payment_method)
                )
        }.also {
            nextActionType = NextActionType.ADD_PAYMENT
        }
    }

    /**
     * Without a live context an empty GenericPaymentData is returned instead of the instrument's
     * display data.
     */
    internal fun buildPaymentData(paymentMethodModel: PaymentInstrument): GenericPaymentData {
        val paymentData = contextRef.get()?.let {
            getCartButtonData(it, paymentMethodModel)
        } ?: GenericPaymentData()

        return paymentData
    }

    /**
     * Single entry point for an attempt: isRetry doubles as a re-entry guard, so a second tap
     * before the attempt ends is ignored. No-CVV details of a ZCard default object go to
     * onNoCvvDetails (null for other instruments), then the button switches to its retry state
     * before step one runs.
     */
    private fun initiatePayment() {
        if (isRetry) return
        isRetry = true
        val noCvvDetailsData =
            (paymentInstrument?.defaultObject as? ZCard)?.noCvvDetailsData

        onNoCvvDetails(noCvvDetailsData)
        updateCartButton()
        payBill(PayBillStep.ELIGIBLE_FOR_PAYMENT)
    }

    /**
     * Picker request used by retryWithInstrument and both make-payment calls; unlike the one built
     * in onChangePaymentClicked, it carries no mandateRegistration.
     */
    private fun buildPaymentMethodRequest(): PaymentMethodRequest {
        return PaymentMethodRequest(
            amount = sdkData?.amount,
            sessionId = getSessionId(),
            phoneNumber = sdkData?.userDetails?.phoneNumber,
            priceText = sdkData?.priceText,
            additionalParams = sdkData?.additionalParams,
            email = sdkData?.userDetails?.userEmail,
            onlinePaymentFlag = sdkData?.onlinePaymentFlag,
            businessFeatures = sdkData?.businessFeatures
        )
    }

    /**
     * Receives the order params built in MAKE_ORDER; its result is stored in orderResponse and
     * checked by validateOrderResponse.
     */
    abstract suspend fun placeOrder(params: HashMap<String, String>): CartPlaceOrderInfo

    // A null result ends the payment flow without a failure dialog
    abstract suspend fun requestPaymentStatus(orderId: String?): Resource<out CartPaymentStatusInfo?>?

    abstract fun onCartButtonUpdated(data: GenericCartButtonData)

    @Suppress("EmptyFunctionBlock")
    open fun onNoCvvDetails(noCvvDetailsData: NoCvvDetailsData?) {
    }

    /**
     * Every screen the flow opens goes through here with one of the companion request codes, and
     * the flow only continues when results come back through handleActivityResult.
     */
    abstract fun startActivityForResult(requestCode: Int, intent: Intent)

    /**
     * Runs after an order passes validation and before the payment step.
     */
    open fun onOrderPlaced() {}

    abstract val cartButtonDataLD: LiveData<out GenericCartButtonData?>
    abstract val paymentSdkIntentLD: SingleLiveEvent<out Pair<Intent, Int>?>
    abstract val pollingFinishedLD: SingleLiveEvent<out Triple<Long, Int?, String>?>
    abstract val paymentMethodChangeLD: SingleLiveEvent<out Void?>
    /**
     * Installed on every payBill coroutine. It reports the exception, then shows the failure
     * dialog through the private showPaymentFailure, which also clears isRetry. An
     * UnknownHostException gets the generic error text, and everything else gets the
     * something-went-wrong text.
     */
    class CoroutineErrorHandler(
        private val impl: BasePaymentHelperImpl
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            PaymentKitCommons.paymentsTracker?.trackException(Exception(exception), null)

            PaymentKitCommons.paymentsTracker?.trackEvent(
                status = "payment_failure_dialog_impression",
                serviceType = impl.getServiceType(),
                errorTag = "payment_coroutine_exception_error",
                errorMessage = exception.localizedMessage
            )

            val message = when (exception) {
                is UnknownHostException -> {
                    ResourceUtils.m(R.string.error_generic)
                }
                else -> {
                    ResourceUtils.m(R.string.something_went_wrong_generic)
                }
            }
            impl.showPaymentFailure(message = message, title = null)
        }
    }

    companion object {
        /**
         * Request codes only need to differ from each other; handleActivityResult matches them
         * exactly.
         */
        private const val PAYMENT_METHOD_REQUEST_CODE = 900
        private const val PAYMENT_ELIGIBILITY_REQUEST_CODE = 901
        private const val MAKE_PAYMENT_REQUEST_CODE = 902
        private const val RETRY_PAYMENT_REQUEST_CODE = 903
        private const val INIT_RETRY_PAYMENT_REQUEST_CODE = 904
        private const val PHONE_REQUEST_CODE = 23436

        /**
         * Key added to onPaymentResult's map when the instrument came from the retry picker.
         */
        private const val IS_FROM_RETRY_PAYMENT = "is_from_retry_payment"
        /**
         * Keys of the order params sent to placeOrder.
         */
        private const val CART = "cart"
        private const val PAYMENT_INFO = "payment_info"
        private const val PAYMENT_SDK_V2 = "V2"
        /**
         * Compared with PaymentInstrument.status to detect a disabled method.
         */
        private const val DISABLED_PAYMENT_METHOD = "0"
        /**
         * Compared with userDetails.isPhoneVerified; any other value counts as verified as long as
         * a phone number is present.
         */
        private const val PHONE_NOT_VERIFIED = 0
    }
}
