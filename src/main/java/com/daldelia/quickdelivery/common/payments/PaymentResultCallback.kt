/*
 * Routes the result of a payment activity, launched from a fragment, back into the payment flow.
 * Each result is handled only while the fragment is active and implements PaymentResultCallbacks.
 * The code then branches on the result code and on PaymentsHelper.activeIntentAction as it stands
 * when the result arrives. An OK result either picks an instrument, stores it in the view model's
 * defaultPaymentInfo LiveData and calls PaymentsHelper.startPayment, or fetches a payment hash,
 * retries, or reports success or failure to the fragment. A cancelled result hides the loader and
 * reports failure only while PaymentsHelper.sheetShown is set.
 */
package com.daldelia.quickdelivery.common.payments

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.common.payments.data.PaymentsData
import com.daldelia.quickdelivery.common.payments.interactors.PaymentResultCallbacks
import com.daldelia.quickdelivery.common.payments.viewModel.PaymentsHelperViewModel
import com.daldelia.quickdelivery.ui.base.payments.models.PostFetchDefaultAction
import com.daldelia.quickdelivery.ui.base.payments.models.SelectedPaymentInformation
import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentIntents
import payments.zomato.commons.model.PaymentSelection
import payments.zomato.commons.paymentkitutils.PaymentOutcome

/**
 * Keeps the fragment, view model and payment data for the whole life of the callback. The fragment
 * also receives the outcome when it implements PaymentResultCallbacks.
 */
class PaymentResultCallback(
    val fragment: Fragment,
    val paymentViewModel: PaymentsHelperViewModel,
    val paymentsData: PaymentsData
) : ActivityResultCallback<ActivityResult> {

    /**
     * Does nothing when the fragment is inactive or lacks PaymentResultCallbacks. Result codes
     * other than RESULT_OK and RESULT_CANCELED fall through without any callback.
     */
    override fun onActivityResult(result: ActivityResult) {
        if (with(PaymentsHelper) { fragment.isFragmentActive() }) {
            // This cast is the receiver used by the ONLINE_SUCCESS, fallback and cancel branches.
            // The inner branches repeat the cast under their own names.
            val callback = fragment as? PaymentResultCallbacks ?: return
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    // The branch comes from shared PaymentsHelper state, not from anything inside
                    // the returned intent. A wrong value there sends the result down the wrong
                    // path.
                    when (PaymentsHelper.activeIntentAction) {
                        PaymentIntents.PAYMENT_INSTRUMENT_SHEET -> {
                            // If the data is missing, the client is null or no instrument can be
                            // read, the method ends silently and the fragment gets no callback.
                            val instrument =
                                PaymentsHelper.paymentClient?.getPaymentInstrument(result.data ?: return)
                                    ?: return
                            // postValue applies the new selection later on the main thread, so the
                            // instrument is also passed straight to startPayment rather than read
                            // back from defaultPaymentInfo.
                            paymentViewModel.defaultPaymentInfo.postValue(
                                SelectedPaymentInformation(
                                    defaultPaymentInformation = PaymentSelection(
                                        instrument, null, false, null
                                    ),
                                    action = PostFetchDefaultAction.SKIP_CART_RELOAD
                                )
                            )
                            PaymentsHelper.startPayment(
                                model = paymentViewModel,
                                instrument = instrument,
                                data = paymentsData,
                                fragment = fragment
                            )
                        }
                        PaymentIntents.ELIGIBILITY_CHECK -> {
                            if (with(PaymentsHelper) { fragment.isFragmentActive() }) {
                                val quickDeliveryPaymentsWebView =
                                    fragment as? PaymentResultCallbacks ?: return
                                // dataHandled is true whenever the result carries data, whichever
                                // of the three paths runs inside. Only a null intent reaches the
                                // default-instrument start below.
                                val dataHandled =
                                    result.data?.let { activityResult ->
                                        val instrument =
                                            paymentViewModel.defaultPaymentInfo.value?.defaultPaymentInformation?.instrument
                                        // With no stored default instrument the selection sheet is
                                        // launched again, so the user can pick one before any hash
                                        // is fetched.
                                        if (instrument == null) {
                                            PaymentsHelper.launchPaymentInstrumentSheet(fragment, paymentsData)
                                        } else {
                                            // The two fetches shape the amount differently. The
                                            // generic path converts the total with toInt(); the
                                            // cart path passes it as text from toString().
                                            if (paymentsData.paymentType == "generic_payment") {
                                                paymentViewModel.fetchGenericPaymentHash(
                                                    instrument = instrument,
                                                    cartAmount = quickDeliveryPaymentsWebView.getTotalAmount().toInt(),
                                                    extraParam = hashMapOf<String, String>().apply {
                                                        // For generic payments the entity id and type travel
                                                        // as extra parameters, while the cart path sends the
                                                        // entity id as cartId.
                                                        this["entity_id"] = paymentsData.entityId
                                                        this["entity_type"] =
                                                            paymentsData.entityType
                                                    }
                                                )
                                            } else {
                                                // The eligibility info read from the returned intent
                                                // goes as extraParam. It is null when
                                                // PaymentsHelper.paymentClient is null.
                                                paymentViewModel.fetchPaymentHash(
                                                    instrument = instrument,
                                                    cartId = paymentsData.entityId,
                                                    cartAmount = quickDeliveryPaymentsWebView.getTotalAmount().toString(),
                                                    extraParam = PaymentsHelper.paymentClient?.getEligibilityInfo(
                                                        activityResult
                                                    )
                                                )
                                            }
                                        }
                                        true
                                    } ?: false
                                // Without result data, start the payment with the default instrument
                                if (!dataHandled) {
                                    // The instrument read here may be null when no default has
                                    // been stored. The action tells startPayment to skip the
                                    // eligibility check and begin the transaction.
                                    PaymentsHelper.startPayment(
                                        model = paymentViewModel,
                                        instrument = paymentViewModel.defaultPaymentInfo.value?.defaultPaymentInformation?.instrument,
                                        action = PostFetchDefaultAction.SKIP_ELIGIBILITY_CHECK_AND_START_TXN,
                                        data = paymentsData,
                                        fragment = fragment
                                    )
                                }
                            }
                        }
                        PaymentIntents.ONLINE_SUCCESS -> {
                            // The success report does not depend on any data in the result.
                            callback.onPaymentSuccess()
                        }
                        PaymentIntents.PENDING -> {
                            if (with(PaymentsHelper) { fragment.isFragmentActive() }) {
                                val quickDeliveryPaymentsWebView =
                                    fragment as? PaymentResultCallbacks ?: return
                                if (result.data != null) {
                                    // A null client yields a null result, which, like any outcome
                                    // not named below, lands in the no-op branch and sends nothing
                                    // to the fragment.
                                    when (val paymentResult =
                                        PaymentsHelper.paymentClient?.getPaymentResult(result.data ?: return)) {
                                        is PaymentOutcome.CancelledOutcome, is PaymentOutcome.DismissedOutcome -> {
                                            // In the pending state, both a cancelled and a
                                            // dismissed outcome go to onPaymentSuccess rather than
                                            // a failure callback.
                                            quickDeliveryPaymentsWebView.onPaymentSuccess()
                                        }
                                        is PaymentOutcome.RetryOutcome -> {
                                            // The retry uses the request carried inside the
                                            // outcome, together with the same fragment and view
                                            // model.
                                            PaymentsHelper.retryPayment(
                                                fragment,
                                                paymentViewModel,
                                                paymentResult.retryPaymentRequest
                                            )
                                        }
                                        else -> {
                                            //No-op
                                        }
                                    }
                                }
                            }
                        }
                        PaymentIntents.RETRY -> {
                            if (with(PaymentsHelper) { fragment.isFragmentActive() }) {
                                val quickDeliveryPaymentsWebView =
                                    fragment as? PaymentResultCallbacks ?: return
                                // Without a client or result data, this branch ends with no
                                // callback, so any loader shown stays as it is.
                                val paymentClient = PaymentsHelper.paymentClient ?: return
                                result.data?.let {
                                    // An exception while reading the instrument or starting the
                                    // payment is caught below. It ends in a logged exception and a
                                    // failure report instead of a crash.
                                    try {
                                        val instrument = paymentClient.getPaymentInstrument(it)
                                        // Here startPayment gets START_TXN, whereas the
                                        // instrument-sheet branch passes no action.
                                        paymentViewModel.defaultPaymentInfo.postValue(
                                            SelectedPaymentInformation(
                                                defaultPaymentInformation = PaymentSelection(
                                                    instrument, null, false, null
                                                ),
                                                action = PostFetchDefaultAction.SKIP_CART_RELOAD
                                            )
                                        )
                                        PaymentsHelper.startPayment(
                                            model = paymentViewModel,
                                            instrument = instrument,
                                            action = PostFetchDefaultAction.START_TXN,
                                            data = paymentsData,
                                            fragment = fragment
                                        )
                                    } catch (ex: Exception) {
                                        // The key check on the extras only adds a log line. The
                                        // exception is logged and failure reported whatever keys
                                        // the extras hold, including when extras are null.
                                        it.extras?.apply {
                                            val keyPresent = listOf(
                                                "saved_card",
                                                "saved_bank",
                                                "bank_transfer",
                                                "linked_wallet",
                                                "upi_data",
                                                "upi_collect",
                                                "generic_payment_method",
                                                "saved_pay_on_delivery"
                                            ).any { key ->
                                                this.containsKey(key)
                                            }
                                            if (keyPresent) {
                                                QuickDeliveryLib.quickDeliverySDKCallback
                                                    .log("No key present")
                                            }
                                        }
                                        QuickDeliveryLib.quickDeliverySDKCallback
                                            .logAndPrintException(ex)
                                        quickDeliveryPaymentsWebView.onPaymentFailed("Something went wrong!")
                                    }
                                }
                            }
                        }
                        else -> {
                            // Any other stored action, including an unset one, is reported as a
                            // generic failure.
                            callback.onPaymentFailed("Something went wrong!")
                        }
                    }
                }
                Activity.RESULT_CANCELED -> {
                    // The loader is hidden on every cancellation, whether or not a failure is
                    // reported.
                    callback.hideLoader()
                    // A failure is reported only while the sheet flag is set. Clearing it means a
                    // later cancellation is not reported again unless the flag is set anew.
                    if (PaymentsHelper.sheetShown) {
                        callback.onPaymentFailed("Transaction Cancelled!")
                        PaymentsHelper.sheetShown = false
                    }
                }
            }
        }
    }
}
