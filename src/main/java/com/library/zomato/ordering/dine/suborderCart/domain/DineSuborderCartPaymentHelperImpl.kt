/*
 * Runs a dine-in suborder checkout. updateCartButton builds the cart button from the selected
 * payment instrument, phone details and flags. On checkout, payBill runs a chain of coroutine
 * steps: place the order through the repository, check payment eligibility, start the payment kit
 * flow, then poll payment status. Each step calls payBill for the next one, posts an Intent on
 * activityResultLD for handleActivityResult to resume from, or ends in showPaymentFailure.
 * attachScope and processPaymentSdk must run before checkout, since payBill needs the scope and
 * every request reads the stored SDK data and kit.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import androidx.activity.q
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.library.zomato.ordering.dine.checkoutCart.data.DinePaymentSdkData
import com.library.zomato.ordering.dine.commons.cart.DineCartPaymentFailureUIData
import com.library.zomato.ordering.dine.commons.cart.DineCartPaymentStatusResponse
import com.library.zomato.ordering.dine.suborderCart.data.DineSuborderCartPlaceOrderResponse
import com.library.zomato.ordering.personaldetails.PersonalDetailsActivity
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationKitUtils
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.library.paymentskit.PaymentKit
import com.zomato.library.paymentskit.models.PaymentKitConfig
import com.zomato.ui.lib.data.action.BlockerData
import com.zomato.ui.lib.snippets.GenericCartButton.GenericCartButtonData
import com.zomato.ui.lib.snippets.GenericCartButton.GenericCheckoutData
import com.zomato.ui.lib.snippets.GenericCartButton.GenericPaymentData
import kotlin.coroutines.suspendCoroutine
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
import java.lang.ref.WeakReference

/**
 * Cart and payment view behaviour comes from the delegating base class. This class adds a
 * dine-specific state machine driven by nextAction and the flags below.
 */
class DineSuborderCartPaymentHelperImpl(
    private val contextRef: WeakReference<Context>,
    private val fetcher: DineSuborderCartRepository
) : DelegatingCartPaymentView(
    delegateCart = GenericCartViewImpl(),
    delegatePayments = PaymentViewImpl()
), DineSuborderCartCheckoutUi {

    /**
     * Publishes cartButtonState. Because of postValue, observers get the latest state, and several
     * quick updates may reach them as one.
     */
    private val cartButtonData: MutableLiveData<GenericCartButtonData> = MutableLiveData()
    /**
     * Last built button state. onCheckoutClicked reads its checkoutClickable, so a click only
     * counts against what updateCartButton last produced.
     */
    private var cartButtonState: GenericCartButtonData = GenericCartButtonData()

    /**
     * Set only inside updateCartButton and decides what onCheckoutClicked does. NONE makes a click
     * do nothing.
     */
    private var nextAction: NextActionType = NextActionType.NONE
    /**
     * When true, a ready cart gets SHOW_CANCEL_AND_PLACE_ORDER instead of PLACE_ORDER. That makes
     * isPaymentInProgress report true and isCheckoutEnabled report false.
     */
    var showCancelOption = true

    /**
     * Created once in processPaymentSdk. While it is null, every payment call here is skipped
     * through safe calls.
     */
    private var paymentKit: PaymentKit? = null
    /**
     * The getter gets its own JVM name so it does not clash with the getSelectedInstrument
     * override below.
     */
    @get:JvmName("getSelectedInstrumentValue")
    var selectedInstrument: PaymentInstrument? = null
    /**
     * Stored by processPaymentSdk and read by every request builder and every button state.
     */
    private var sdkData: DinePaymentSdkData? = null

    /**
     * Carries an Intent and request code for the screen to launch. Results come back through
     * handleActivityResult, matched on the same code.
     */
    override val activityResultLD =
        SingleLiveEvent<Pair<Intent, Int>>()
    /**
     * Emits blocker data returned by placeOrder and is exposed as blockerDataLD.
     */
    private val blockerLD = SingleLiveEvent<BlockerData?>()
    override val paymentFailureLD =
        SingleLiveEvent<DineCartPaymentFailureUIData>()
    /**
     * Carries the deeplink from the status response, which may be null, once polling succeeds.
     */
    override val paymentSuccessfulLD = SingleLiveEvent<String>()
    override val paymentCancelledLD = SingleLiveEvent<Void?>()

    /**
     * Set by initiatePayment and merged into the placeOrder params.
     */
    private var extraParams: Map<String, String>? = null

    /**
     * Kept after MAKE_ORDER because MAKE_PAYMENT and POLL_FOR_STATUS read its order id, payment
     * hash and config params.
     */
    private var placeOrderResponse: DineSuborderCartPlaceOrderResponse? = null
    /**
     * Replaced on each POLL_FOR_STATUS run. It is stopped and cleared if that coroutine is
     * cancelled.
     */
    var poller: DineCartPaymentStatusPoller? = null

    /**
     * Until attachScope sets this, payBill launches nothing.
     */
    private var scope: CoroutineScope? = null

    /**
     * Cleared by processPaymentSdk and set by onPaymentStarted. While it is set, the button shows
     * both loaders.
     */
    var sessionEnded: Boolean = false
    var orderPlaced: Boolean = false
    /**
     * While false, the button is forced into its loading state whatever the other fields say.
     */
    var cartEnabled: Boolean = false
    /**
     * Set on a checkout click and cleared on a blocker, failure, cancel or successful poll. While
     * true, updateCartButton shows a loading checkout that cannot be clicked.
     */
    private var isPlacingOrder = false

    override fun attachScope(scope: CoroutineScope) {
        this.scope = scope
    }

    /**
     * Only stores the params. The payment itself starts from onCheckoutClicked.
     */
    override fun initiatePayment(extraMap: HashMap<String, String>) {
        this.extraParams = extraMap
    }

    override val cartButtonDataLD: LiveData<GenericCartButtonData> get() = cartButtonData

    override fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // The codes match those posted on activityResultLD. Other request codes and result codes
        // are ignored.
        when (requestCode) {
            // payment method picker
            900 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // Without data no instrument can be read, so the current selection stays.
                        data ?: return
                        selectedInstrument = paymentKit?.getPaymentInstrument(data)
                        updateCartButton()
                    }
                }
            }
            // payment eligibility flow
            901 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // The launched screen settled eligibility, so the flow goes straight to
                        // payment.
                        payBill(PayBillStep.MAKE_PAYMENT)
                    }
                    Activity.RESULT_CANCELED -> {
                        // The flag is cleared before updateCartButton so the button returns to its
                        // ready state instead of loading.
                        isPlacingOrder = false
                        paymentCancelledLD.postValue(null)
                        updateCartButton()
                    }
                }
            }
            // payment completion flow
            902 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // The payment screen is done, so only the server status is left to check.
                        payBill(PayBillStep.POLL_FOR_STATUS)
                    }
                    Activity.RESULT_CANCELED -> {
                        isPlacingOrder = false
                        paymentCancelledLD.postValue(null)
                        updateCartButton()
                    }
                }
            }
        }
    }

    /**
     * Opens the payment method picker built from the current SDK data. The chosen instrument
     * arrives under code 900. Nothing is posted if the context is gone or the kit has not been
     * created.
     */
    override fun resetPaymentState() {
        val context = contextRef.get() ?: return
        val request = PaymentMethodRequest(
            amount = sdkData?.amount,
            cityId = q.j(LocationKitUtils.Companion),
            phoneNumber = sdkData?.userDetails?.phoneNumber,
            additionalParams = sdkData?.additonalParams,
            priceText = sdkData?.priceText,
            email = sdkData?.userDetails?.userEmail,
            onlinePaymentFlag = sdkData?.onlinePaymentFlag
        )
        paymentKit?.let {
            val intent = it.createPaymentOptionsIntent(context, request)
            activityResultLD.postValue(Pair(intent, 900))
        }
    }

    override fun isPaymentInProgress(): Boolean =
        nextAction == NextActionType.SHOW_CANCEL_AND_PLACE_ORDER

    override fun isCheckoutEnabled(): Boolean = nextAction == NextActionType.PLACE_ORDER

    /**
     * Acts on the nextAction set by the last updateCartButton. ADD_PHONE posts the personal
     * details screen, the payment actions open the picker, and the order actions start MAKE_ORDER.
     */
    override fun onCheckoutClicked() {
        when (nextAction) {
            NextActionType.ADD_PHONE -> {
                // Returns without doing anything if no verification bundle can be built, for
                // example when sdkData or userDetails is null.
                val bundle =
                    sdkData?.userDetails?.getPhoneVerificationBundle(this@DineSuborderCartPaymentHelperImpl)
                        ?: return
                val context = contextRef.get() ?: return
                val intent =
                    Intent(context, PersonalDetailsActivity::class.java)
                        .apply {
                            putExtras(bundle)
                        }
                activityResultLD.postValue(Pair(intent, 23436))
            }
            NextActionType.ADD_PAYMENT, NextActionType.CHANGE_PAYMENT -> {
                resetPaymentState()
            }
            NextActionType.PLACE_ORDER, NextActionType.SHOW_CANCEL_AND_PLACE_ORDER -> {
                // Only a button state marked clickable starts the order. isPlacingOrder is set
                // before payBill so the button turns to loading at once.
                if (cartButtonState.checkoutClickable) {
                    isPlacingOrder = true
                    updateCartButton()
                    payBill(PayBillStep.MAKE_ORDER)
                }
            }
            else -> {}
        }
    }

    override val blockerDataLD: SingleLiveEvent<BlockerData?> get() = blockerLD

    override fun getSelectedInstrument(): PaymentInstrument? = selectedInstrument

    /**
     * Resets sessionEnded and stores the SDK data. It then creates the PaymentKit when none exists
     * and a context is available. Finally it suspends until DineSuborderCartPaymentCallback
     * resumes the continuation with the outcome of the default payment lookup.
     */
    override suspend fun processPaymentSdk(
        sdkData: DinePaymentSdkData?
    ): Boolean {
        sessionEnded = false

        this.sdkData = sdkData

        // The kit is built only once, so later calls reuse it with the first countryID.
        if (paymentKit == null) {
            val context = contextRef.get()
            if (context != null) {
                PaymentKitConfig(
                    serviceType = "CONTACTLESS_DINING",
                    countryID = sdkData?.countryID.toString()
                ).also {
                    paymentKit =
                        PaymentKit(
                            context = context,
                            paymentKitConfig = it
                        )
                }
            }
        }
        // Bridges the callback-based default payment lookup into this suspend function by handing
        // the continuation and this helper to the callback.
        return suspendCoroutine { outcome ->
            paymentKit?.run {
                processDefaultPayment(

                    defaultPaymentMethod = DineSuborderCartPaymentCallback(this@DineSuborderCartPaymentHelperImpl,
                        outcome),

                    defaultPaymentMethodRequest = DefaultPaymentMethodRequest(
                        amount = sdkData?.amount,
                        onlinePaymentFlag = sdkData?.onlinePaymentFlag,
                        paymentMethodId = selectedInstrument?.paymentMethodId,
                        paymentMethodType = selectedInstrument?.paymentMethodType,
                        criteria = sdkData?.criteria,
                        phoneNumber = sdkData?.userDetails?.phoneNumber,
                        locationUsed = q.j(LocationKitUtils.Companion),
                        additionalParams = sdkData?.additonalParams
                    )
                )
            }
        }
    }

    /**
     * Restarts from MAKE_ORDER, so a retry places the order again before paying.
     */
    override fun retryPayment() {
        payBill(PayBillStep.MAKE_ORDER)
    }

    /**
     * Puts the button into its loading state while the payment session runs.
     */
    override fun onPaymentStarted() {
        sessionEnded = true
        updateCartButton()
    }

    /**
     * Picks the first matching case in this order: cart disabled, session ended, phone unverified
     * or missing, no instrument, instrument status "0", placing order, order placed, ready. Every
     * case except the first two also sets nextAction. Those two leave the previous nextAction
     * unchanged.
     */
    fun updateCartButton() {
        val phoneData = sdkData?.userDetails

        cartButtonState = if (!cartEnabled) {
            GenericCartButtonData().apply {
                paymentLoading = true
                checkoutLoading = true
            }
        } else if (sessionEnded) {
            GenericCartButtonData().apply {
                paymentLoading = true
                checkoutLoading = true
            }
        } else if (
            phoneData?.isPhoneVerified == 0
            || phoneData?.phoneNumber == null
        ) {
            GenericCartButtonData().apply {
                // The instrument stays visible and clickable so it can still be changed before
                // verifying.
                selectedInstrument?.let {
                    paymentData = buildPaymentData(it)
                    paymentClickable = true
                } ?: run {
                    paymentHidden = true
                }

                checkoutData = GenericCheckoutData(
                    title = null,
                    subtitle = null,
                    actionText = ResourceUtils.m(R.string.verify_phone_number_string)
                )
                actionTextAlignment = Gravity.CENTER
                nextAction = NextActionType.ADD_PHONE
            }
        } else if (selectedInstrument == null) {
            GenericCartButtonData().apply {
                paymentHidden = true
                checkoutData = GenericCheckoutData(
                    title = null,
                    subtitle = null,
                    actionText = ResourceUtils.m(R.string.payment_add_payment)
                )
                actionTextAlignment = Gravity.CENTER
                nextAction = NextActionType.ADD_PAYMENT
            }
        } else if (selectedInstrument?.status == "0") {
            GenericCartButtonData().apply {
                selectedInstrument?.let {
                    paymentData = buildPaymentData(it)
                    paymentClickable = true
                } ?: run {
                    paymentHidden = true
                }
                actionTextAlignment = Gravity.CENTER
                checkoutData = GenericCheckoutData(
                    title = null,
                    subtitle = null,
                    actionText = ResourceUtils.m(R.string.change_payment_method),
                )
                nextAction = NextActionType.ADD_PAYMENT
            }
        } else if (isPlacingOrder) {
            GenericCartButtonData().apply {
                selectedInstrument?.let {
                    paymentData = buildPaymentData(it)
                    paymentClickable = false
                }
                checkoutData = GenericCheckoutData(
                    title = sdkData?.priceText.toString(),
                    subtitle = sdkData?.priceSubtext.toString(),
                    actionText = sdkData?.purchaseText.toString(),
                )
                nextAction = NextActionType.NONE
                checkoutClickable = false
                checkoutLoading = true
            }
        } else if (orderPlaced) {
            GenericCartButtonData().apply {
                checkoutData = GenericCheckoutData(
                    title = sdkData?.priceText.toString(),
                    subtitle = sdkData?.priceSubtext.toString(),
                    actionText = sdkData?.purchaseText.toString(),
                )
                paymentLoading = true
                checkoutLoading = true
                checkoutClickable = false
                nextAction = NextActionType.NONE
            }
        } else {
            GenericCartButtonData().apply {
                selectedInstrument?.let {
                    paymentData = buildPaymentData(it)
                    paymentClickable = true
                }

                checkoutData = GenericCheckoutData(
                    title = sdkData?.priceText.toString(),
                    subtitle = sdkData?.priceSubtext.toString(),
                    actionText = sdkData?.purchaseText.toString(),
                )
                // Checkout is enabled only for a positive amount, and a missing or non-numeric
                // amount counts as 0. So "0.00" or "abc" disables it, while "12.5" enables it.
                checkoutEnabled = (sdkData?.amount?.toDoubleOrNull() ?: .0) > 0.0
                nextAction =
                    if (showCancelOption) {
                        NextActionType.SHOW_CANCEL_AND_PLACE_ORDER
                    } else {
                        NextActionType.PLACE_ORDER
                    }
            }
        }
        cartButtonData.postValue(cartButtonState)
    }

    /**
     * Falls back to an empty GenericPaymentData when the context has been released.
     */
    private fun buildPaymentData(
        instrument: PaymentInstrument
    ): GenericPaymentData =
        contextRef.get()?.let {
            getCartButtonData(
                context = it,
                paymentMethodModel = instrument
            )
        } ?: GenericPaymentData()

    /**
     * Runs one step of the order-and-payment chain in the attached scope. A step starts the next
     * one by calling payBill again, which launches a new coroutine. Any exception thrown inside
     * ends in showPaymentFailure through PayBillExceptionHandler.
     */
    private fun payBill(step: PayBillStep) {
        scope?.launch(PayBillExceptionHandler(this@DineSuborderCartPaymentHelperImpl)) {
            when (step) {
                PayBillStep.MAKE_ORDER -> {
                    // Without a selected instrument this step does nothing.
                    val instrument = selectedInstrument ?: return@launch

                    isPlacingOrder = true
                    updateCartButton()

                    // An empty string, including the case where paymentKit is null, is reported as
                    // a generic failure before any order is placed.
                    val paymentDataString =
                        paymentKit?.run {
                            getPaymentDataString(
                                paymentInstrument = instrument,
                                preOrderPaymentRequest = buildPreOrderRequest(),
                                eligibilityInfo = null
                            )
                        }.orEmpty()

                    if (paymentDataString.isEmpty()) {
                        showPaymentFailure(ResourceUtils.m(R.string.something_went_wrong_generic))
                        return@launch
                    }

                    val params = HashMap<String, String>().apply {
                        put("cart", sdkData?.cartJson.toString())
                        put("dining_order_id", sdkData?.diningOrderId.toString())
                        put("payment_info", paymentDataString)
                        // putAll runs last, so an extra key with the same name replaces cart,
                        // dining_order_id or payment_info.
                        putAll(extraParams.orEmpty())
                    }

                    // An exception thrown here reaches PayBillExceptionHandler. An
                    // UnknownHostException gets the generic error text.
                    placeOrderResponse =
                        fetcher.placeOrder(params)

                    // blocker
                    placeOrderResponse?.blockerData?.let {
                        // A blocker stops the flow before any status check. The button is reset
                        // and the blocker is shown instead of a failure dialog.
                        isPlacingOrder = false
                        updateCartButton()
                        blockerLD.postValue(it)
                        return@launch
                    }

                    // error
                    placeOrderResponse?.let {
                        // A success status still fails when the order id or payment hash is null
                        // or blank, because the payment step needs both. The server message is
                        // used before the built-in text.
                        if (it.status == "success") {
                            val failureMessage = when {
                                it.orderID.isNullOrBlank() -> {
                                    it.message
                                        ?: "Invalid order id (Null or blank)"
                                }
                                it.paymentHash.isNullOrBlank() -> {
                                    it.message
                                        ?: "Invalid payment hash (Null or blank)"
                                }
                                else -> null
                            }
                            if (failureMessage != null) {
                                showPaymentFailure(failureMessage)
                                return@launch
                            }
                        } else {
                            showPaymentFailure(
                                it.message ?: ResourceUtils.m(R.string.error_generic)
                            )
                            return@launch
                        }
                    } ?: run {
                        // A null response counts as a generic error.
                        showPaymentFailure(ResourceUtils.m(R.string.error_generic))
                        return@launch
                    }

                    // Only a placed order with both an id and a hash moves on to the eligibility
                    // check.
                    payBill(PayBillStep.ELIGIBLE_FOR_PAYMENT)
                }
                PayBillStep.ELIGIBLE_FOR_PAYMENT -> {
                    val instrument = selectedInstrument ?: return@launch
                    val context = contextRef.get() ?: return@launch
                    val result = paymentKit?.buildPaymentFlow(
                        businessActivityContext = context,
                        paymentInstrument = instrument,
                        preOrderPaymentRequest = buildPreOrderRequest()
                    ) ?: return@launch

                    // An eligible instrument pays right away. Otherwise the kit's pending intent
                    // is launched under 901, and handleActivityResult continues with MAKE_PAYMENT
                    // when it returns OK.
                    if (result.isEligible) {
                        payBill(PayBillStep.MAKE_PAYMENT)
                    } else {
                        result.pendingAction?.intent?.let {
                            activityResultLD.postValue(Pair(it, 901))
                        }
                    }


                }
                PayBillStep.MAKE_PAYMENT -> {
                    val instrument = selectedInstrument ?: return@launch
                    val context = contextRef.get() ?: return@launch
                    // Suspends until DinePaymentCompletionCallback resumes with the kit's
                    // completion. The order id, hash and config params from MAKE_ORDER go in as
                    // post-order data.
                    val completion = suspendCancellableCoroutine<PaymentCompletion> { outcome ->
                        paymentKit?.startPaymentFlow(
                            businessActivityContext = context,
                            paymentInstrument = instrument,
                            preOrderPaymentRequest = buildPreOrderRequest(),
                            postOrderPaymentRequest = PostOrderPaymentRequest(
                                orderId = placeOrderResponse?.orderID.toString(),
                                paymentsHash = placeOrderResponse?.paymentHash.toString(),
                                paymentsConfigParams = placeOrderResponse?.paymentsConfigParams.toString(),
                            ),
                            makePayment = DinePaymentCompletionCallback(outcome)
                        )
                    }
                    when(completion.status) {
                        // Success, pending and unknown are all confirmed by polling. Polling
                        // starts after the returned intent comes back under 902, or at once when
                        // there is no intent.
                        PaymentCompleteStatus.success,
                        PaymentCompleteStatus.pending,
                        PaymentCompleteStatus.unknown -> {
                            completion.intent?.let {
                                activityResultLD.postValue(Pair(it, 902))
                            } ?: run {
                                payBill(PayBillStep.POLL_FOR_STATUS)
                            }
                        }
                        PaymentCompleteStatus.failed -> {
                            val failureMessage = completion.message ?: "Make payment status failed"
                            showPaymentFailure(failureMessage)
                            return@launch
                        }
                    }
                }
                PayBillStep.POLL_FOR_STATUS -> {
                    val status =
                        suspendCancellableCoroutine<Resource<DineCartPaymentStatusResponse?>> { outcome ->
                            val params = HashMap<String, String>().apply {
                                put("service_type", "CONTACTLESS_DINING")
                                put("order_id", placeOrderResponse?.orderID.toString())
                            }
                            poller = DineCartPaymentStatusPoller(
                                fetcher, params
                            )
                            poller?.explicitStart(
                                pollerListener = DineCartPaymentStatusCallback(outcome, this@DineSuborderCartPaymentHelperImpl)
                            )

                            // If this coroutine is cancelled, for example when its scope ends, the
                            // poller is stopped and dropped so it stops calling the repository.
                            outcome.invokeOnCancellation {
                                poller?.explicitStop()
                                poller = null
                            }
                        }
                    // Any status other than SUCCESS is a failure. It uses the server message when
                    // the response data carries one.
                    val failureMessage =
                        when(status.status) {
                            Resource.Status.SUCCESS -> {
                                null
                            }
                            else -> {
                                status.data?.message
                                    ?: ResourceUtils.m(R.string.error_generic)
                            }
                        }
                    if (failureMessage != null) {
                        showPaymentFailure(failureMessage)
                        return@launch
                    }
                    // Success clears isPlacingOrder and posts the deeplink, which may be null.
                    isPlacingOrder = false
                    paymentSuccessfulLD.postValue(status.data?.deeplink)
                }

            }
        }
    }

    /**
     * Built fresh each time from the current sdkData and location data. MAKE_ORDER,
     * ELIGIBLE_FOR_PAYMENT and MAKE_PAYMENT all use it.
     */
    private fun buildPreOrderRequest(): PreOrderPaymentRequest =
        PreOrderPaymentRequest(
            amount = sdkData?.amount.toString(),
            phone = sdkData?.userDetails?.phoneNumber,
            address = q.j(LocationKitUtils.Companion),
            cityName = LocationHelper.getCity()?.name.toString(),
            email = sdkData?.userDetails?.userEmail,
            gatewayInfo = sdkData?.gatewayInfo
        )

    /**
     * Shared exit for failures. It clears isPlacingOrder and rebuilds the button so checkout works
     * again, then posts a dialog offering a retry or a different payment method. It is internal so
     * PayBillExceptionHandler can reach it.
     */
    internal fun showPaymentFailure(message: String?) {
        isPlacingOrder = false
        updateCartButton()
        paymentFailureLD.postValue(
            DineCartPaymentFailureUIData(
                title = ResourceUtils.m(R.string.payment_gateway_failure_title),
                message = message,
                positiveData = ResourceUtils.m(R.string.retry_generic),
                negativeData = ResourceUtils.m(R.string.order_retry_different_payment_method)
            )
        )
    }

    /**
     * payBill moves through these steps in declared order. handleActivityResult can re-enter the
     * chain at MAKE_PAYMENT or POLL_FOR_STATUS.
     */
    private enum class PayBillStep {
        MAKE_ORDER,
        ELIGIBLE_FOR_PAYMENT,
        MAKE_PAYMENT,
        POLL_FOR_STATUS
    }

    companion object {
        const val defaultCode = 0
    }

}
