/*
 * Runs the checkout payment flow of a cart screen on top of BasePaymentFragment. It observes two
 * values from the cart view model, the selected default payment information and the payment hash,
 * and moves each one on to a cancel-before-checkout sheet, an eligibility check, an instrument
 * picker or the start of a payment. Every screen is opened through activityLauncher after
 * setActiveIntent records its kind, and onPaymentResult switches on that recorded kind to read the
 * result. isTransactionInProgress is shared between the version 2 payment listener and the cancel
 * handling. Subclasses supply the cart view model and the UI hooks for start, messages, cancel and
 * success.
 */
package com.daldelia.quickdelivery.ui.base.payments.views

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.application.zomato.R
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitHolder
import com.daldelia.blinkitanalytics.events.core.CustomEvent
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.ui.base.payments.PaymentViewModel
import com.daldelia.quickdelivery.ui.base.payments.models.PostFetchDefaultAction
import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentIntents
import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentUtils
import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentUtils2
import com.daldelia.quickdelivery.ui.screens.cart.CartViewModel
import com.daldelia.quickdelivery.ui.screens.cart.models.CartImageTextData
import com.daldelia.quickdelivery.ui.screens.cart.models.OrderCancelBottomSheetData
import com.daldelia.quickdelivery.ui.screens.cart.views.OrderCancelBottomSheetFragment
import com.zomato.commons.helpers.ResourceUtils
import kotlinx.coroutines.launch
import payments.zomato.commons.paymentkitutils.MakePaymentWithRetryCompleteInfo
import payments.zomato.commons.paymentkitutils.PaymentOutcome
import payments.zomato.commons.paymentkitutils.RetryCompletionListener

/**
 * All payment state is read through getCartViewModel(), which also backs paymentViewModel for the
 * base class.
 */
abstract class PaymentFragment<T : ViewBinding, VM> :
    BasePaymentFragment<T, VM>() {

    /**
     * This is null until the first setActiveIntent call; a RESULT_OK that arrives while it is null
     * falls into the generic error branch.
     */
    var currentIntent: PaymentIntents? = null
    /**
     * Set true by RetryCompletionListener.onStart and cleared by a Success or Unknown outcome, by
     * the end of a retry coroutine, or by a RESULT_CANCELED; only while it is true does a
     * cancellation show "Transaction Cancelled!".
     */
    var isTransactionInProgress: Boolean = false

    /**
     * Attached to the cancel sheet in showOrderCancelSheet. Cancel records an analytics event,
     * tells the subclass and runs the default-instrument round again; a dismiss without cancel
     * goes on to the eligibility check and the payment.
     */
    val cancelListener = object : OrderCancelBottomSheetFragment.OrderCancelListener {
        override fun onCancel() {
            // The event name is sent twice, as the CustomEvent name and inside the property map,
            // next to the cart amount.
            val extra = hashMapOf(
                "event_name" to "Cancel Before Checkout Clicked",
                "payable_amount" to getCartViewModel().cartAmount
            )
            // Analytics failures are logged and swallowed, so the cancellation steps below still
            // run.
            try {
                val eventName = extra["event_name"]
                if (eventName != null) {
                    AnalyticsManager.trackEvent(CustomEvent(eventName as String, extra))
                }
            } catch (e: Exception) {
                AnalyticsInitHolder.exceptionLogger?.logAndPrintException(e)
            }
            onPaymentCancelled()
            payWithDefaultInstrument()
        }

        override fun onDismissed() {
            // A dismiss can arrive after the view is gone; without this check, requireActivity
            // inside checkEligibilityAndStartTxn would throw IllegalStateException on a detached
            // fragment.
            if (isAliveAndResumed()) {
                checkEligibilityAndStartTxn()
            }
        }
    }
    /**
     * This lets the base class drive payments through the same cart view model that this class
     * reads.
     */
    override val paymentViewModel: PaymentViewModel<*> get() = getCartViewModel()

    abstract fun getCartViewModel(): CartViewModel

    /**
     * Both observers are tied to viewLifecycleOwner, so they stop delivering once the view is
     * destroyed.
     */
    override fun onScreenVisible() {
        super.onScreenVisible()

        // Each payment hash either goes straight to success when skipPaymentClientRequest is true,
        // or starts the payment client with the flow chosen by data.version; any other version, or
        // a null paymentsClient, does nothing.
        getCartViewModel().paymentTransactionHash.observe(viewLifecycleOwner, { data ->
            if (data.skipPaymentClientRequest == true) {
                handlePaymentSuccess()
            } else {
                paymentsClient?.apply {
                    // Both versions build the pre-order request from this formatted cart amount
                    // and the post-order request from the returned payment hash.
                    val formattedOrderId = PaymentUtils.formatAmount(getCartViewModel().cartAmount)
                    when (data.version) {
                        // Completion of the version 1 flow is delegated to a
                        // PaymentCompletionHandler that holds this fragment.
                        1 -> {
                            startPaymentFlow(
                                requireActivity(),
                                data.instrument,
                                PaymentUtils.createPreOrderPaymentRequest(formattedOrderId),
                                PaymentUtils.toPostOrderPaymentRequest(data.paymentHash),
                                PaymentCompletionHandler(this@PaymentFragment),
                                data.extraParam
                            )
                        }
                        2 -> {
                            // Version 2 reports through RetryCompletionListener and also receives
                            // a payment method request built from the cart amount.
                            startPremiumPayment(
                                requireActivity(),
                                data.instrument,
                                PaymentUtils.createPreOrderPaymentRequest(formattedOrderId),
                                PaymentUtils.toPostOrderPaymentRequest(data.paymentHash),
                                object : RetryCompletionListener {
                                    override fun onStart() {
                                        // Marks the transaction live, so that a later
                                        // RESULT_CANCELED shows the cancellation message.
                                        isTransactionInProgress = true
                                        onPaymentFlowStart()
                                    }

                                    override fun onComplete(completeInfo: MakePaymentWithRetryCompleteInfo) {
                                        when (completeInfo) {
                                            is MakePaymentWithRetryCompleteInfo.Success,
                                            is MakePaymentWithRetryCompleteInfo.Unknown -> {
                                                // An Unknown outcome is handled exactly like
                                                // Success.
                                                handlePaymentSuccess()
                                                isTransactionInProgress = false
                                            }
                                            is MakePaymentWithRetryCompleteInfo.Failure -> Unit
                                            is MakePaymentWithRetryCompleteInfo.Pending -> {
                                                // The result of this screen comes back to
                                                // onPaymentResult under PENDING, where the payment
                                                // outcome is read from the returned data.
                                                setActiveIntent(PaymentIntents.PENDING)
                                                activityLauncher.launch(completeInfo.intent)
                                            }
                                            is MakePaymentWithRetryCompleteInfo.RetryPayment -> {
                                                // The outer coroutine only schedules the inner
                                                // block. launchWhenStarted suspends that block until
                                                // the fragment is at least STARTED, so the retry
                                                // screen is never launched while the fragment is
                                                // stopped.
                                                lifecycleScope.launch {
                                                    val retryPaymentRequest =
                                                        completeInfo.retryPaymentRequest
                                                    lifecycleScope.launchWhenStarted {
                                                        val selectedPaymentInformation =
                                                            getCartViewModel().selectedDefaultPaymentInformation.value?.defaultPaymentInformation
                                                        // If createRetryPaymentMethodRequest returns null,
                                                        // or paymentsClient is null, no retry screen opens.
                                                        val paymentMethodRequest =
                                                            PaymentUtils2.createRetryPaymentMethodRequest(
                                                                selectedPaymentInformation,
                                                                getCartViewModel().cartAmount,
                                                                retryPaymentRequest
                                                            )
                                                        paymentMethodRequest?.apply {
                                                            paymentsClient?.let {
                                                                val intent =
                                                                    it.createRetryPaymentIntent(
                                                                        requireActivity(),
                                                                        this
                                                                    )
                                                                // The retry screen's result is handled under RETRY,
                                                                // where the chosen instrument becomes the fallback
                                                                // and END_TXN ends the round.
                                                                setActiveIntent(PaymentIntents.RETRY)
                                                                activityLauncher.launch(
                                                                    intent
                                                                )
                                                            }
                                                        }
                                                    }
                                                    // Runs after the block above has been handed to
                                                    // lifecycleScope.launchWhenStarted, at the end of this coroutine.
                                                    isTransactionInProgress = false
                                                }
                                            }
                                        }
                                    }

                                },
                                data.extraParam,
                                PaymentUtils.createPaymentMethodRequest(getCartViewModel().cartAmount)
                            )
                        }
                    }
                }
            }
        })

        // START_TXN goes through the cancel sheet, SKIP_ELIGIBILITY_CHECK_AND_START_TXN asks for
        // the payment hash directly, and END_TXN reports cancellation; a null value or any other
        // action does nothing.
        getCartViewModel().selectedDefaultPaymentInformation.observe(viewLifecycleOwner, {
            when (it?.action) {
                PostFetchDefaultAction.START_TXN -> {
                    showOrderCancelSheet()
                }
                PostFetchDefaultAction.SKIP_ELIGIBILITY_CHECK_AND_START_TXN -> {
                    // With no instrument, no payment hash is requested.
                    it?.defaultPaymentInformation?.instrument?.apply {
                        getCartViewModel().getPaymentHashResponse(this)
                    }
                }
                PostFetchDefaultAction.END_TXN -> {
                    onPaymentCancelled()
                }
                else -> {
                }
            }
        })
    }

    /**
     * Each result is routed by the currentIntent set just before its launch; result codes other
     * than OK and CANCELED are ignored.
     */
    override fun onPaymentResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                when (currentIntent) {
                    // With data, the payment hash is requested for the default instrument along
                    // with eligibility info read from the data, or the picker opens if no
                    // instrument is selected. Without data, the default round runs again with
                    // credits and skips the eligibility check.
                    PaymentIntents.ELIGIBILITY_CHECK -> {
                        result.data?.let { data ->
                            val paymentInstrument =
                                getCartViewModel().selectedDefaultPaymentInformation.value?.defaultPaymentInformation?.instrument

                            paymentInstrument?.let {
                                getCartViewModel().getPaymentHashResponse(
                                    it,
                                    paymentsClient?.getEligibilityInfo(data)
                                )
                            } ?: launchPaymentInstrumentSheet()

                        } ?: payWithDefaultInstrument(
                            useCredits = true,
                            action = PostFetchDefaultAction.SKIP_ELIGIBILITY_CHECK_AND_START_TXN
                        )
                    }

                    PaymentIntents.PAYMENT_INSTRUMENT_SHEET -> {
                        // Payment instrument sheet response
                        paymentsClient?.apply {
                            // The picked instrument is stored as the fallback, and the default
                            // round runs again with it and no explicit action.
                            result.data?.apply {
                                getPaymentInstrument(this).run {
                                    getCartViewModel().setFallbackPaymentInformation(this)
                                    payWithDefaultInstrument(instrument = this)
                                }
                            }
                        }
                    }
                    PaymentIntents.ONLINE_SUCCESS -> {
                        handlePaymentSuccess()
                    }
                    PaymentIntents.PENDING -> {
                        paymentsClient?.apply {
                            result.data?.let {
                                when (val response = getPaymentResult(it)) {
                                    is PaymentOutcome.SuccessOutcome -> {
                                        handlePaymentSuccess()
                                    }
                                    is PaymentOutcome.RetryOutcome -> {
                                        // This follows the same retry path as the version 2
                                        // RetryPayment case, but isTransactionInProgress is not
                                        // cleared here.
                                        val retryPaymentRequest = response.retryPaymentRequest
                                        lifecycleScope.launchWhenStarted {
                                            val selectedPaymentInformation =
                                                getCartViewModel().selectedDefaultPaymentInformation.value?.defaultPaymentInformation
                                            val paymentMethodRequest =
                                                PaymentUtils2.createRetryPaymentMethodRequest(
                                                    selectedPaymentInformation,
                                                    getCartViewModel().cartAmount,
                                                    retryPaymentRequest
                                                )
                                            paymentMethodRequest?.apply {
                                                paymentsClient?.let {
                                                    val intent = it.createRetryPaymentIntent(
                                                        requireActivity(),
                                                        this
                                                    )
                                                    setActiveIntent(PaymentIntents.RETRY)
                                                    activityLauncher.launch(intent)
                                                }
                                            }
                                        }
                                    }
                                    is PaymentOutcome.CancelledOutcome -> {
                                        handlePaymentSuccess()
                                    }
                                    else -> {}
                                }
                            }
                        }
                    }
                    // The instrument picked on the retry screen becomes the fallback, and END_TXN
                    // makes the next default-information emission call onPaymentCancelled.
                    PaymentIntents.RETRY -> {
                        paymentsClient?.apply {
                            try {
                                result.data?.apply {
                                    getPaymentInstrument(this).run {
                                        getCartViewModel().setFallbackPaymentInformation(this)
                                        payWithDefaultInstrument(
                                            instrument = this,
                                            action = PostFetchDefaultAction.END_TXN
                                        )
                                    }
                                }
                            } catch (e: Exception) {
                                val extras = result.data?.extras
                                if (extras != null) {
                                    if (extras.containsKey("saved_card") || extras.containsKey(
                                            "saved_bank"
                                        ) || extras.containsKey("bank_transfer") || extras.containsKey(
                                            "linked_wallet"
                                        )
                                        || extras.containsKey("upi_data") || extras.containsKey(
                                            "upi_collect"
                                        )
                                        || extras.containsKey("generic_payment_method") || extras.containsKey(
                                            "saved_pay_on_delivery"
                                        )
                                    ) {
                                        QuickDeliveryLib.quickDeliverySDKCallback
                                            .log("No key present")
                                    }
                                }
                                // An exception from reading the instrument or restarting the round
                                // is logged and shown only as a generic message.
                                QuickDeliveryLib.quickDeliverySDKCallback
                                    .logAndPrintException(e)
                                showMessage("Something went wrong!")
                            }
                        }
                    }
                    else -> {
                        // Reached when currentIntent is null or holds any value not handled above.
                        showMessage("Something went wrong!")
                    }
                }
            }
            Activity.RESULT_CANCELED -> {
                // Every cancelled result tells the subclass. The message is shown only while a
                // version 2 transaction is marked in progress, and the flag is then cleared so the
                // message appears once.
                onPaymentCancelled()
                if (isTransactionInProgress) {
                    showMessage("Transaction Cancelled!")
                    isTransactionInProgress = false
                }
            }
        }
    }

    /**
     * Opens the payment options screen for the cart amount plus any additional params from the
     * payment options details; the pick comes back under PAYMENT_INSTRUMENT_SHEET. Nothing happens
     * if paymentsClient is null.
     */
    fun launchPaymentInstrumentSheet() {
        paymentsClient?.apply {
            val paymentMethodRequest = PaymentUtils.createPaymentMethodRequest(
                getCartViewModel().cartAmount,
                getCartViewModel().paymentOptionsDetails?.additionalParams
            )
            val intent = createPaymentOptionsIntent(requireActivity(), paymentMethodRequest)
            setActiveIntent(PaymentIntents.PAYMENT_INSTRUMENT_SHEET)
            activityLauncher.launch(intent)
        }
    }

    /**
     * This must run before each activityLauncher.launch, because onPaymentResult reads
     * currentIntent to interpret the result; the value is also logged.
     */
    fun setActiveIntent(
        paymentIntent: PaymentIntents
    ) {
        QuickDeliveryLib.quickDeliverySDKCallback.log("activeIntentAction $paymentIntent")
        currentIntent = paymentIntent
    }

    /**
     * Requests the payment hash for the selected default instrument once starting is allowed. If
     * the client reports the instrument as not eligible, its pending action is shown and launched
     * as ELIGIBILITY_CHECK, and that result resumes the flow in onPaymentResult. With no
     * instrument selected nothing happens; with a null paymentsClient the payment does not start.
     */
    fun checkEligibilityAndStartTxn() {
        getCartViewModel().selectedDefaultPaymentInformation.value?.defaultPaymentInformation?.instrument?.let { paymentInstrument ->
            val shouldStartTxn = if (!(getCartViewModel().cartAmount <= 0f)) {
                paymentsClient?.run {
                    // Float.toString is used here, so 149.5f becomes "149.5". A cart amount of 0f
                    // or below never reaches this point and the payment starts at once.
                    val totalAmount = getCartViewModel().cartAmount.toString()
                    // This re-reads the same LiveData value and shadows the outer
                    // paymentInstrument inside this block.
                    val paymentInstrument =
                        getCartViewModel().selectedDefaultPaymentInformation.value?.defaultPaymentInformation?.instrument

                    return@run paymentInstrument?.let { instrument ->
                        val paymentFlowResponse = buildPaymentFlow(
                            requireActivity(),
                            instrument,
                            PaymentUtils.createPreOrderPaymentRequest(totalAmount)
                        )
                        if (paymentFlowResponse.isEligible) true
                        else {
                            // If the instrument is not eligible and there is no pending action,
                            // nothing is launched and the payment does not start.
                            paymentFlowResponse.pendingAction?.run {
                                showMessage(message)
                                setActiveIntent(PaymentIntents.ELIGIBILITY_CHECK)
                                activityLauncher.launch(this.intent)
                            }
                            false
                        }
                    }
                } ?: false
            } else {
                true
            }
            if (shouldStartTxn) {
                getCartViewModel().getPaymentHashResponse(paymentInstrument)
            }
        }
    }


    /**
     * Picks the step after START_TXN. With no default information, or with credits but no
     * instrument, the picker opens. With credits and an instrument, the cancel sheet is shown.
     * Without credits, the eligibility check runs right away.
     */
    fun showOrderCancelSheet() {
        getCartViewModel().selectedDefaultPaymentInformation.value?.defaultPaymentInformation?.apply {
            when {
                useCredits -> {
                    instrument?.apply {
                        val bundle = Bundle()
                        bundle.putSerializable(
                            "model",
                            OrderCancelBottomSheetData(
                                ResourceUtils.getString(R.string.qd_place_order_text),
                                3100L,
                                "Cancel",
                                getCancelSheetItems()
                            )
                        )
                        // The instrument itself is passed under "sheetData", next to the display
                        // model.
                        bundle.putSerializable("sheetData", this)
                        val orderCancelBottomSheetFragment = OrderCancelBottomSheetFragment()
                        orderCancelBottomSheetFragment.arguments = bundle
                        orderCancelBottomSheetFragment.cancelListener = cancelListener
                        // If activity is null, no sheet is shown and no listener callback follows.
                        activity?.supportFragmentManager?.run {
                            orderCancelBottomSheetFragment.show(this, "")
                        }
                    } ?: launchPaymentInstrumentSheet()
                }
                else -> checkEligibilityAndStartTxn()
            }

        } ?: launchPaymentInstrumentSheet()
    }

    /**
     * Called when a version 2 payment reports onStart.
     */
    abstract fun onPaymentFlowStart()

    /**
     * Used for eligibility prompts, the cancellation notice and generic error text.
     */
    abstract fun showMessage(message: String)

    /**
     * Called on a sheet cancel, on END_TXN and on every RESULT_CANCELED.
     */
    abstract fun onPaymentCancelled()

    /**
     * Called when the client request is skipped, on an ONLINE_SUCCESS result and on successful
     * outcomes.
     */
    abstract fun handlePaymentSuccess()

    /**
     * Supplies the items listed in the cancel sheet that showOrderCancelSheet shows.
     */
    abstract fun getCancelSheetItems():List<CartImageTextData>

    companion object {
        const val DEFAULT_FLAG = 0
    }

}
