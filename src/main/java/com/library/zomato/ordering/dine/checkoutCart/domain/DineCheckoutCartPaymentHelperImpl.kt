/*
 * Drives the dine-in checkout cart's payment button and the bill-payment sequence built on
 * PaymentKit. The state fields (the selected instrument, the SDK data and the in-progress flags)
 * are read by updateCartButton, which produces both the button data and nextAction.
 * onCheckoutClicked then acts on that nextAction. Placing an order runs payBill as a chain of
 * steps (MAKE_ORDER, ELIGIBLE_FOR_PAYMENT, MAKE_PAYMENT, POLL_FOR_STATUS), each launched as a
 * coroutine in the attached scope; some steps pause for an external activity whose result comes
 * back through handleActivityResult. Results reach the UI only through the LiveData and
 * SingleLiveEvent fields, and attachCoroutineScope must run first or payBill launches nothing.
 */
package com.library.zomato.ordering.dine.checkoutCart.domain

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity

import androidx.activity.q
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.application.zomato.R
import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartMakePaymentResponse
import com.library.zomato.ordering.dine.checkoutCart.data.DinePaymentSdkData
import com.library.zomato.ordering.dine.commons.cart.DineCartPaymentFailureUIData
import com.library.zomato.ordering.dine.commons.cart.DineCartPaymentStatusResponse
import com.library.zomato.ordering.personaldetails.PersonalDetailsActivity
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationKitUtils
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.Resource
import com.zomato.library.paymentskit.PaymentKit
import com.zomato.library.paymentskit.models.PaymentKitConfig
import com.zomato.ui.lib.data.action.BlockerData
import com.zomato.ui.lib.snippets.GenericCartButton

import java.lang.ref.WeakReference
import java.net.UnknownHostException

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import payments.zomato.commons.paymentkitutils.PaymentCompleteStatus
import payments.zomato.commons.paymentkitutils.PaymentCompletion
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.NextActionType
import payments.zomato.paymentkit.basePaymentHelper.newBaseCart.DelegatingCartPaymentView
import payments.zomato.paymentkit.basePaymentHelper.newBaseCart.GenericCartViewImpl
import payments.zomato.paymentkit.basePaymentHelper.newBaseCart.PaymentViewImpl
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest

/**
 * The context is held weakly, so each use goes through contextRef.get() and either skips its work
 * or falls back to empty data once the context is gone.
 */
class DineCheckoutCartPaymentHelperImpl(
    private val contextRef: WeakReference<Context>,
    private val fetcher: DineCheckoutCartRepository,
) : DineCheckoutCartPaymentContract, DelegatingCartPaymentView(GenericCartViewImpl(), PaymentViewImpl()) {

    /**
     * Created once, lazily, in startPaymentSdk; until then every kit call is a safe call that does
     * nothing, and getPaymentDataString then yields an empty string.
     */
    private var paymentsKit: PaymentKit? = null
    /**
     * Set by startPaymentSdk and read by every request builder and by the button's price texts.
     */
    private var sdkData: DinePaymentSdkData? = null
    var selectedInstrument: PaymentInstrument? = null
    /**
     * Result of the MAKE_ORDER request; its order id, payment hash and config params feed
     * MAKE_PAYMENT and the status poll.
     */
    private var makePaymentResponse: DineCheckoutCartMakePaymentResponse? = null

    /**
     * Holds the active poller so the cancellation handler in POLL_FOR_STATUS can stop it.
     */
    var statusPoller: PaymentStatusPoller? = null
    private var coroutineScope: CoroutineScope? = null

    /**
     * Set by resetPaymentSession and cleared by startPaymentSdk; while it is true, the button
     * stays in its loading state.
     */
    private var resetRequested = false
    var isSdkInProgress = false
    var hasPendingResult = false
    var useCredits = false
    /**
     * True from the checkout click until a failure, cancellation, blocker or success; while it is
     * true, the button is disabled and loading.
     */
    private var isOrderInProgress = false

    /**
     * Decides which placing action the ready-state branch of updateCartButton chooses.
     */
    private var canCancelOrder = true

    /**
     * payBill launches into this scope, so steps stop running when the scope is cancelled.
     */
    override fun attachCoroutineScope(scope: CoroutineScope) {
        coroutineScope = scope
    }

    override fun getSelectedPaymentInstrument(): PaymentInstrument? = selectedInstrument

    // -------------------------------------- [Start] Cart Button Management --------------------------------------- //
    private val cartButtonLiveData = MutableLiveData<GenericCartButton.GenericCartButtonData>()
    /**
     * LiveData.postValue keeps only the latest value posted before the main thread runs, so rapid
     * button updates may reach observers as one.
     */
    override val cartButtonDataLD: LiveData<GenericCartButton.GenericCartButtonData> = cartButtonLiveData

    /**
     * Carries an intent and its request code; the host is expected to start it and report back
     * through handleActivityResult with the same code.
     */
    private val startActivityEvent = SingleLiveEvent<Pair<Intent, Int>>()
    override val paymentActivityResultLD: SingleLiveEvent<Pair<Intent, Int>> = startActivityEvent

    private val blockerLiveData = SingleLiveEvent<BlockerData>()
    override val blockerLD: SingleLiveEvent<BlockerData> = blockerLiveData

    private val paymentFailureEvent = SingleLiveEvent<DineCartPaymentFailureUIData>()
    override val paymentFailureLD: SingleLiveEvent<DineCartPaymentFailureUIData> = paymentFailureEvent

    private val paymentSuccessEvent = SingleLiveEvent<String>()
    override val paymentSuccessfulLD: SingleLiveEvent<String> = paymentSuccessEvent

    private val paymentCancelledEvent = SingleLiveEvent<Void?>()
    override val paymentCancelledLD: SingleLiveEvent<Void?> = paymentCancelledEvent

    /**
     * Last built button state; onCheckoutClicked checks its checkoutClickable before placing an
     * order.
     */
    private var cartButtonData = GenericCartButton.GenericCartButtonData()
    /**
     * Written only as a side effect of updateCartButton and read by onCheckoutClicked and the two
     * status properties.
     */
    private var nextAction = NextActionType.NONE

    /**
     * Routes activity results back into the flow. Any request code or result code not listed here
     * is ignored.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // A new instrument is read only on RESULT_OK with non-null data; a cancelled picker
            // keeps the old selection.
            RQ_CHANGE_PAYMENT -> if (resultCode == Activity.RESULT_OK) {
                val intent = data ?: return
                selectedInstrument = paymentsKit?.getPaymentInstrument(intent)
                updateCartButton()
            }
            // Cancelled external auth ends the order attempt; OK resumes at MAKE_PAYMENT, reusing
            // the stored order response.
            RQ_PAYMENT_FLOW_EXTERNAL_AUTH -> when (resultCode) {
                Activity.RESULT_CANCELED -> {
                    isOrderInProgress = false
                    paymentCancelledEvent.postValue(null)
                    updateCartButton()
                }
                Activity.RESULT_OK -> payBill(PayBillStep.MAKE_PAYMENT)
            }
            // Cancelled completion ends the attempt; OK skips straight to polling the order
            // status.
            RQ_PAYMENT_COMPLETION -> when (resultCode) {
                Activity.RESULT_CANCELED -> {
                    isOrderInProgress = false
                    paymentCancelledEvent.postValue(null)
                    updateCartButton()
                }
                Activity.RESULT_OK -> payBill(PayBillStep.POLL_FOR_STATUS)
            }
        }
    }

    /**
     * Opens the kit's payment-options screen with the current amount and user details; the chosen
     * instrument comes back under RQ_CHANGE_PAYMENT. Nothing happens if the context or the kit is
     * absent.
     */
    override fun clearPaymentState() {
        contextRef.get()?.let {
            val request = PaymentMethodRequest(
                sdkData?.amount,
                q.j(LocationKitUtils.Companion),
                sdkData?.userDetails?.phoneNumber,
                priceText = sdkData?.priceText,
                email = sdkData?.userDetails?.userEmail,
                additionalParams = sdkData?.additonalParams,
                onlinePaymentFlag = sdkData?.onlinePaymentFlag
            )

            paymentsKit?.let { kit ->
                val intent = kit.createPaymentOptionsIntent(it, request)
                startActivityEvent.postValue(Pair(intent, RQ_CHANGE_PAYMENT))
            }
        }
    }

    /**
     * True only when the last button update chose SHOW_CANCEL_AND_PLACE_ORDER.
     */
    override val isPaymentPending: Boolean
        get() = nextAction == NextActionType.SHOW_CANCEL_AND_PLACE_ORDER

    override val isCheckoutEnabled: Boolean
        get() = nextAction == NextActionType.PLACE_ORDER

    /**
     * Acts on the nextAction chosen by the last updateCartButton call, so the click matches the
     * label the user saw; NONE and other values do nothing.
     */
    override fun onCheckoutClicked() {
        when (nextAction) {
            // Starts phone verification only when the user details produce a bundle and the
            // context is still alive.
            NextActionType.ADD_PHONE ->
                sdkData?.userDetails?.getPhoneVerificationBundle(this)?.let { bundle ->
                    contextRef.get()?.also {
                        startActivityEvent.postValue(Pair(Intent(it, PersonalDetailsActivity::class.java).apply {
                            putExtras(bundle)
                        }, RQ_VERIFY_PHONE_NUMBER))
                    }
                }
            NextActionType.ADD_PAYMENT,
            NextActionType.CHANGE_PAYMENT -> clearPaymentState()
            // Both placing actions start MAKE_ORDER, but only if the last button was clickable;
            // the button is switched to loading before the request.
            NextActionType.SHOW_CANCEL_AND_PLACE_ORDER,
            NextActionType.PLACE_ORDER -> {
                if (cartButtonData.checkoutClickable) {
                    isOrderInProgress = true
                    updateCartButton()
                    payBill(PayBillStep.MAKE_ORDER)
                }
            }

            else -> {}
        }
    }

    fun refreshState() = updateCartButton()

    /**
     * Checks its cases in order and the first match wins. For example, with hasPendingResult true,
     * a verified phone, an instrument, no order in progress and amount "120.50", only the last
     * branch applies: checkout is enabled and nextAction becomes SHOW_CANCEL_AND_PLACE_ORDER while
     * canCancelOrder is true. The result is cached and posted.
     */
    private fun updateCartButton() {
        val userDetails = sdkData?.userDetails
        val data: GenericCartButton.GenericCartButtonData = when {
            // The two loading branches leave nextAction unchanged, so a click during loading acts
            // on the previous action.
            !hasPendingResult -> {
                GenericCartButton.GenericCartButtonData().apply {
                    paymentLoading = true
                    checkoutLoading = true
                }
            }
            resetRequested -> {
                GenericCartButton.GenericCartButtonData().apply {
                    paymentLoading = true
                    checkoutLoading = true
                }
            }
            // Because && binds tighter than ||, this branch applies when the phone is unverified
            // (isPhoneVerified == 0) or when no phone number is known, which includes a null
            // userDetails.
            userDetails != null && (userDetails.isPhoneVerified == 0) || userDetails?.phoneNumber == null -> {
                GenericCartButton.GenericCartButtonData().apply {
                    selectedInstrument?.also {
                        paymentData = buildPaymentData(it)
                        paymentClickable = true
                    } ?: run {
                        paymentHidden = true
                    }
                    checkoutData = GenericCartButton.GenericCheckoutData(
                        null,
                        null,
                        ResourceUtils.getString(R.string.verify_phone_number_string)
                    )
                    actionTextAlignment = Gravity.CENTER
                    this@DineCheckoutCartPaymentHelperImpl.nextAction = NextActionType.ADD_PHONE
                }
            }
            selectedInstrument == null -> {
                GenericCartButton.GenericCartButtonData().apply {
                    paymentHidden = true
                    checkoutData = GenericCartButton.GenericCheckoutData(
                        null,
                        null,
                        ResourceUtils.getString(R.string.payment_add_payment)
                    )
                    actionTextAlignment = Gravity.CENTER
                    this@DineCheckoutCartPaymentHelperImpl.nextAction = NextActionType.ADD_PAYMENT
                }
            }
            // An instrument whose status is "0" is shown, but checkout is replaced by a
            // change-payment action that leads to the picker.
            selectedInstrument?.status == "0" -> {
                GenericCartButton.GenericCartButtonData().apply {
                    selectedInstrument?.also {
                        paymentData = buildPaymentData(it)
                        paymentClickable = true
                    } ?: run {
                        paymentHidden = true
                    }
                    actionTextAlignment = Gravity.CENTER
                    checkoutData = GenericCartButton.GenericCheckoutData(
                        null,
                        null,
                        ResourceUtils.getString(R.string.change_payment_method)
                    )
                    this@DineCheckoutCartPaymentHelperImpl.nextAction = NextActionType.ADD_PAYMENT
                }
            }
            isOrderInProgress -> {
                GenericCartButton.GenericCartButtonData().apply {
                    selectedInstrument?.also {
                        paymentData = buildPaymentData(it)
                        paymentClickable = false
                    }
                    // Calling toString() on a null value yields the text "null", so missing price
                    // texts reach the button in that form.
                    checkoutData = GenericCartButton.GenericCheckoutData(
                        sdkData?.priceText.toString(),
                        sdkData?.priceSubtext.toString(),
                        sdkData?.purchaseText.toString()
                    )
                    this@DineCheckoutCartPaymentHelperImpl.nextAction = NextActionType.NONE
                    checkoutClickable = false
                    checkoutLoading = true
                }
            }
            // Checked only after the order-in-progress branch, so an active order takes priority
            // over SDK loading.
            isSdkInProgress -> {
                GenericCartButton.GenericCartButtonData().apply {
                    checkoutData = GenericCartButton.GenericCheckoutData(
                        sdkData?.priceText.toString(),
                        sdkData?.priceSubtext.toString(),
                        sdkData?.purchaseText.toString()
                    )
                    paymentLoading = true
                    checkoutLoading = true
                    checkoutClickable = false
                    this@DineCheckoutCartPaymentHelperImpl.nextAction = NextActionType.NONE
                }
            }
            else -> {
                GenericCartButton.GenericCartButtonData().apply {
                    selectedInstrument?.also {
                        paymentData = buildPaymentData(it)
                        paymentClickable = true
                    }
                    checkoutData = GenericCartButton.GenericCheckoutData(
                        sdkData?.priceText.toString(),
                        sdkData?.priceSubtext.toString(),
                        sdkData?.purchaseText.toString()
                    )
                    // Checkout is enabled only for a positive numeric amount: "120.50" gives true,
                    // while "0", null or text that does not parse all become 0.0 and give false.
                    checkoutEnabled = (sdkData?.amount?.toDoubleOrNull() ?: 0.0) > 0.0
                    this@DineCheckoutCartPaymentHelperImpl.nextAction =
                        if (canCancelOrder) NextActionType.SHOW_CANCEL_AND_PLACE_ORDER else NextActionType.PLACE_ORDER
                }
            }
        }
        cartButtonData = data
        cartButtonLiveData.postValue(data)
    }

    /**
     * Falls back to an empty payment data object when the context is gone or getCartButtonData
     * returns null.
     */
    private fun buildPaymentData(paymentInstrument: PaymentInstrument): GenericCartButton.GenericPaymentData {
        contextRef.get()?.let {
            getCartButtonData(context = it, paymentMethodModel = paymentInstrument)?.let {
                return it
            }
        }
        return GenericCartButton.GenericPaymentData()
    }
    // --------------------------------------- [End] Cart Button Management ---------------------------------------- //

    // ---------------------------------------- [Start] Bill Payments Flow ----------------------------------------- //
    override suspend fun startPaymentSdk(data: DinePaymentSdkData?): Boolean {
        // Clears a pending reset, so the next button update leaves the loading state if the other
        // flags allow it.
        resetRequested = false
        sdkData = data

        // Builds the kit only on the first call, with the dining service type and the country id
        // from this call's data.
        if (paymentsKit == null) {
            contextRef.get()?.also {
                paymentsKit =
                    PaymentKit(context = it, PaymentKitConfig(DINING, data?.countryID.toString()))
            }
        }

        // Suspends until DineCheckoutCartPaymentCallback resumes the continuation with the Boolean
        // result of the default-payment lookup.
        return suspendCoroutine {
            paymentsKit?.processDefaultPayment(
                DineCheckoutCartPaymentCallback(this, it),
                DefaultPaymentMethodRequest(
                    amount = data?.amount,
                    onlinePaymentFlag = data?.onlinePaymentFlag,
                    paymentMethodId = selectedInstrument?.paymentMethodId,
                    paymentMethodType = selectedInstrument?.paymentMethodType,
                    criteria = data?.criteria,
                    phoneNumber = data?.userDetails?.phoneNumber,
                    locationUsed = q.j(LocationKitUtils.Companion),
                    additionalParams = data?.additonalParams,
                )
            )
        }
    }

    /**
     * Retries from the order request, not from the payment step, so a new order is requested each
     * time.
     */
    override fun retryPayment() = payBill(PayBillStep.MAKE_ORDER)
    override fun resetPaymentSession() {
        resetRequested = true
        updateCartButton()
    }

    /**
     * Runs one step in a fresh coroutine. Later steps are started by calling payBill again, or by
     * handleActivityResult after an external screen. Any exception thrown in a step goes to
     * CoroutineErrorHandler.
     */
    private fun payBill(step: PayBillStep) {
        coroutineScope?.launch(CoroutineErrorHandler(this@DineCheckoutCartPaymentHelperImpl)) {
            when (step) {
                PayBillStep.MAKE_ORDER -> {
                    // Set again here because retryPayment enters this step without passing through
                    // onCheckoutClicked.
                    val paymentInstrument = selectedInstrument ?: return@launch
                    isOrderInProgress = true
                    updateCartButton()
                    val paymentString = paymentsKit?.getPaymentDataString(
                        paymentInstrument,
                        buildPreOrderRequest(),
                        null
                    ) ?: ""

                    // An empty payment string, including the case where the kit is missing, ends
                    // the attempt with the generic failure.
                    if (paymentString.isEmpty()) {
                        postPaymentFailure(ResourceUtils.getString(R.string.something_went_wrong_generic))
                        return@launch
                    }

                    val params = HashMap<String, String>()
                    params["cart"] = sdkData?.cartJson.toString()
                    params["dining_order_id"] = sdkData?.diningOrderId.toString()
                    params["payment_info"] = paymentString

                    // Suspends for the network request; a thrown exception is handled by
                    // CoroutineErrorHandler, not in this block.
                    makePaymentResponse = fetcher.makeOrder(params)

                    // A blocker stops the flow before any status check and shows the blocker
                    // instead of a failure dialog.
                    makePaymentResponse?.blockerData?.let {
                        isOrderInProgress = false
                        updateCartButton()
                        blockerLiveData.postValue(it)
                        return@launch
                    }

                    // Continues only when the status is "success" and both the order id and the
                    // payment hash are non-blank. For example, a "success" response with a blank
                    // order id and no message fails with "Invalid order id (Null or blank)".
                    val error = when {
                        makePaymentResponse?.status == "success" -> when {
                            makePaymentResponse?.orderID.isNullOrBlank() -> makePaymentResponse?.message
                                ?: "Invalid order id (Null or blank)"
                            makePaymentResponse?.paymentHash.isNullOrBlank() -> makePaymentResponse?.message
                                ?: "Invalid payment hash (Null or blank)"
                            else -> null
                        }
                        makePaymentResponse != null -> makePaymentResponse?.message
                            ?: ResourceUtils.getString(R.string.error_generic)
                        else -> ResourceUtils.getString(R.string.error_generic)
                    }

                    error?.also {
                        postPaymentFailure(it)
                        return@launch
                    }

                    payBill(PayBillStep.ELIGIBLE_FOR_PAYMENT)
                }
                PayBillStep.ELIGIBLE_FOR_PAYMENT -> {
                    val paymentInstrument = selectedInstrument ?: return@launch
                    val context = contextRef.get() ?: return@launch
                    // A null result ends the step silently. If the instrument is not eligible, the
                    // pending action's intent is sent out for external auth, whose result resumes
                    // the flow at MAKE_PAYMENT.
                    val paymentResult = paymentsKit?.buildPaymentFlow(context,
                        paymentInstrument,
                        buildPreOrderRequest())
                    paymentResult ?: return@launch
                    if (paymentResult.isEligible) {
                        payBill(PayBillStep.MAKE_PAYMENT)
                        return@launch
                    }
                    paymentResult.pendingAction?.intent?.also {
                        startActivityEvent.postValue(
                            Pair(
                                it,
                                RQ_PAYMENT_FLOW_EXTERNAL_AUTH
                            )
                        )
                    }
                }
                PayBillStep.MAKE_PAYMENT -> {
                    val selectedInstrument = selectedInstrument ?: return@launch
                    val context = contextRef.get() ?: return@launch

                    // Suspends until DinePaymentCompletionCallback resumes with the completion;
                    // because the coroutine can be cancelled, scope cancellation releases this
                    // wait.
                    val completion = suspendCancellableCoroutine<PaymentCompletion> {
                        paymentsKit?.startPaymentFlow(context,
                            selectedInstrument,
                            buildPreOrderRequest(),
                            PostOrderPaymentRequest(
                                orderId = makePaymentResponse?.orderID.toString(),
                                paymentsHash = makePaymentResponse?.paymentHash.toString(),
                                paymentsConfigParams = makePaymentResponse?.paymentsConfigParams.toString()
                            ),
                            DinePaymentCompletionCallback(it))
                    }

                    // Only a failed status stops the flow; success, pending and unknown all go on
                    // to polling, either directly or after the completion screen.
                    when (completion.status) {
                        PaymentCompleteStatus.success,
                        PaymentCompleteStatus.pending,
                        PaymentCompleteStatus.unknown -> null
                        PaymentCompleteStatus.failed -> completion.message
                            ?: "Make payment status failed"
                    }?.also {
                        postPaymentFailure(it)
                        return@launch
                    }

                    // When the kit returns an intent, polling waits for that screen's OK result in
                    // handleActivityResult.
                    val completionIntent = completion.intent
                    if (completionIntent != null) {
                        startActivityEvent.postValue(
                            Pair(
                                completionIntent,
                                RQ_PAYMENT_COMPLETION
                            )
                        )
                    } else {
                        payBill(PayBillStep.POLL_FOR_STATUS)
                    }
                }
                PayBillStep.POLL_FOR_STATUS -> {
                    // Suspends until DinePaymentStatusPollCallback resumes with the final status
                    // resource from the poller.
                    val resource = suspendCancellableCoroutine<Resource<DineCartPaymentStatusResponse>> { continuation ->
                        val params = HashMap<String, String>()
                        params["service_type"] = DINING
                        params["order_id"] = makePaymentResponse?.orderID.toString()
                        val poller = PaymentStatusPoller(fetcher, params)
                        statusPoller = poller
                        poller.explicitStart(
                            pollerListener = DinePaymentStatusPollCallback(continuation, this@DineCheckoutCartPaymentHelperImpl)
                        )
                        // Stops polling once the waiting coroutine is cancelled
                        continuation.invokeOnCancellation {
                            // Clears the reference so a later poll starts with a new poller.
                            statusPoller?.explicitStop()
                            statusPoller = null
                        }
                    }

                    // Any status other than SUCCESS is a failure, using the server message if one
                    // was returned.
                    val error = when (resource.status) {
                        Resource.Status.SUCCESS -> null
                        else -> resource.data?.message ?: ResourceUtils.getString(R.string.error_generic)
                    }

                    error?.also {
                        postPaymentFailure(it)
                        return@launch
                    }

                    isOrderInProgress = false
                    // The deeplink may be null; success ends the order attempt but does not
                    // rebuild the button.
                    paymentSuccessEvent.postValue(resource.data?.deeplink)
                }
            }
        }
    }
    // ---------------------------------------- [End] Bill Payments Flow ------------------------------------------- //

    private fun buildPreOrderRequest(): PreOrderPaymentRequest {
        // Rebuilt on each use from the current sdkData, so all steps send the same amount and user
        // details. A null amount is sent as the text "null".
        return PreOrderPaymentRequest(
            amount = sdkData?.amount.toString(),
            phone = sdkData?.userDetails?.phoneNumber,
            address = q.j(LocationKitUtils.Companion),
            cityName = LocationHelper.getCity()?.name.toString(),
            email = sdkData?.userDetails?.userEmail,
            gatewayInfo = sdkData?.gatewayInfo
        )
    }

    /**
     * Clears the in-progress flag and refreshes the button before posting the dialog, so retry and
     * change-method actions apply to an idle button.
     */
    private fun postPaymentFailure(message: String) {
        isOrderInProgress = false
        updateCartButton()
        paymentFailureEvent.postValue(
            DineCartPaymentFailureUIData(
                title = ResourceUtils.getString(R.string.payment_gateway_failure_title),
                message = message,
                positiveData = ResourceUtils.getString(R.string.retry_generic),
                negativeData = ResourceUtils.getString(R.string.order_retry_different_payment_method)
            )
        )
    }

    /**
     * Catches exceptions from payBill coroutines: it logs them, then shows the generic error for
     * an unresolved host and the "something went wrong" message for anything else.
     */
    private inner class CoroutineErrorHandler(private val impl: DineCheckoutCartPaymentHelperImpl) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ExceptionLogger.logException(exception)
            if (exception is UnknownHostException) {
                impl.postPaymentFailure(ResourceUtils.getString(R.string.error_generic))
            } else {
                impl.postPaymentFailure(ResourceUtils.getString(R.string.something_went_wrong_generic))
            }
        }
    }

    /**
     * Order in which a payment runs; each step starts the next one only on success.
     */
    private enum class PayBillStep { MAKE_ORDER, ELIGIBLE_FOR_PAYMENT, MAKE_PAYMENT, POLL_FOR_STATUS }

    private companion object {
        const val initialStatus = 0
        const val DINING = "CONTACTLESS_DINING"

        /**
         * Request codes attached to the intents that are posted, so that handleActivityResult can
         * tell the results apart.
         */
        const val RQ_CHANGE_PAYMENT = 900
        const val RQ_PAYMENT_FLOW_EXTERNAL_AUTH = 901
        const val RQ_PAYMENT_COMPLETION = 902
        const val RQ_VERIFY_PHONE_NUMBER = 23436
    }
}
