/*
 * Routes every result from an activity launched by the cart screen into the fragment's view model
 * and its cart repository. Each result is first logged as an order placement funnel event, then
 * dispatched on its request code, where it updates shared repository state such as vouchers, the
 * selected payment instrument, contact, address and payment extras. It then triggers the follow-up
 * call: a cart fetch, a make-order step, order status polling or an order error. The promo branch
 * calls fetchCart only when the selected offer key is present. The checkout button is refreshed
 * after every dispatch. If the fragment has no view model when the result arrives, nothing runs at
 * all.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.providers.CartVoucherListDataProvider.Companion.addVoucher
import android.app.Activity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.data.CartSections
import com.library.zomato.ordering.menucart.repo.OrderCustomErrorCodes
import com.library.zomato.ordering.menucart.repo.OrderStates
import com.library.zomato.ordering.menucart.repo.PollingSource
import com.library.zomato.ordering.menucart.models.PromoActivityIntentModel
import com.library.zomato.ordering.newpromos.repo.model.SelectedOfferModel
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.utils.AppOrderMetricsTracker
import com.zomato.android.zcommons.baseClasses.ActivityResultData
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.action.ActionItemData
import payments.zomato.commons.paymentkitutils.PaymentOutcome
import payments.zomato.paymentkit.tracking.PaymentTracker

/**
 * Implements Function1 so an instance can be passed wherever a plain result callback is expected.
 * It keeps only the fragment and looks up the view model again on each result, so it holds no
 * state of its own between results.
 */
class ActivityResultListener(private val fragment: BaseCartFragment) : Function1<ActivityResultData, Unit> {

    override fun invoke(result: ActivityResultData) {
        // Runs with the view model as receiver, so unqualified cartRepo, paymentKit,
        // handleActionItem, onPaymentInstrumentSelected and updateCheckoutButton resolve on it. A
        // null view model drops the result silently, including the tracking event and the button
        // refresh.
        fragment.getViewModel()?.run {
            val requestCode = result.requestCode
            val resultCode = result.resultCode
            val data = result.data

            val extras = data?.extras
            // Logged before dispatch for every result, even for request codes no branch handles.
            // var4 records only whether an intent came back, not whether it carried extras.
            Jumbo.trackEvent(
                EventRecord.Builder().apply {
                    eventName = "order_placement_funnel"
                    var1 = "CartFragmentViewModel onActivityResult called"
                    var2 = requestCode.toString()
                    var3 = resultCode.toString()
                    var4 = (data != null).toString()
                }.build()
            )
            // The first matching branch wins. A request code with no branch skips straight to
            // updateCheckoutButton.
            when {
                (requestCode == PromoActivityIntentModel.REQUEST_APPLY_PROMO || requestCode == 601) && extras != null -> {
                    val updateReason = CartSections.PROMO_V2.value
                    // Without this key the branch does nothing, and no cart fetch is made.
                    if (extras.containsKey("selected_offer_model")) {
                        val voucher = extras.getSerializable("selected_offer_model") as? SelectedOfferModel
                        val multiplePromosEnabled =
                            cartRepo.calculateCartLiveData?.value?.data?.cartConfigData?.isMultiplePromosEnabled == true
                        // With multiple promos off, existing vouchers are cleared before the new
                        // one is added, so it replaces them. The clearing happens even when the
                        // cast fails or the voucher has no code, which leaves the cart with no
                        // voucher.
                        if (!multiplePromosEnabled) {
                            cartRepo.cartVoucherListDataProvider.clearVouchers()
                        }

                        val code = voucher?.getVoucherCode()

                        if (voucher != null && code != null) {
                            // A promo tied to a payment instrument switches the cart to that
                            // instrument, but only if the payments error maps permit it and it
                            // differs from the current one.
                            if (voucher.paymentInstrument != null) {
                                val paymentInstrument = voucher.paymentInstrument!!
                                val paymentMethodChangeSource = voucher.paymentMethodChangeSource
                                val paymentMethodChangeSubSource = voucher.paymentMethodChangeSubSource
                                // The previous display name is saved before the permission checks,
                                // so it is overwritten even when the switch is then skipped.
                                cartRepo.previousPaymentDisplayName =
                                    cartRepo.paymentDataProvider.selectedPaymentDisplayName
                                // Blocking happens only when an allowed-method map exists and
                                // lacks the promo's method type. A missing paymentsData, error map
                                // or allowed map yields false and lets the switch proceed. For
                                // example, an allowed map holding only "card" blocks a promo whose
                                // type is "upi".
                                val isNotAllowed = cartRepo.paymentDataProvider.paymentsData?.paymentsErrorMap
                                    ?.allowedPaymentMethod
                                    ?.let { !it.containsKey(paymentInstrument.paymentMethodTypeForPromo) } == true
                                if (!isNotAllowed) {
                                    // A disallowed map that holds the promo's method type blocks
                                    // the switch. A missing map never blocks it.
                                    val isDisallowed = cartRepo.paymentDataProvider.paymentsData?.paymentsErrorMap
                                        ?.disallowedPaymentMethod
                                        ?.containsKey(paymentInstrument.paymentMethodTypeForPromo) == true
                                    if (!isDisallowed) {
                                        val currentInstrument = cartRepo.paymentDataProvider.paymentInstrument
                                        // Instruments match when both type and id match. A null
                                        // current instrument never matches, so it is always
                                        // replaced.
                                        val isSameInstrument = currentInstrument != null &&
                                            currentInstrument.paymentMethodType == paymentInstrument.paymentMethodType &&
                                            paymentInstrument.paymentMethodId == currentInstrument.paymentMethodId
                                        // When the instrument already matches, the change source
                                        // fields keep their old values as well.
                                        if (!isSameInstrument) {
                                            cartRepo.paymentDataProvider.paymentInstrument = paymentInstrument
                                            cartRepo.paymentDataProvider.paymentMethodChangeSource = paymentMethodChangeSource
                                            cartRepo.paymentDataProvider.paymentMethodChangeSubSource = paymentMethodChangeSubSource
                                        }
                                    }
                                }
                            }

                            val isTypedPromo = voucher.isTypedPromo
                            val vendorId = voucher.offerId
                            // A missing or non-numeric offer id becomes 0. For example, "42" gives
                            // 42, while "abc" or null gives 0.
                            val vendorIdInt = vendorId?.toIntOrNull() ?: 0
                            // The offer type falls back from the model to its nested voucher, then
                            // to "promo". The skip check below ignores case, so "SALT" is skipped
                            // too.
                            val offerType = voucher.offerType ?: voucher.voucher?.offerType ?: "promo"
                            // salt offers are not added to the voucher list
                            if (!offerType.equals("salt", ignoreCase = true)) {
                                cartRepo.cartVoucherListDataProvider.addVoucher(
                                    code, vendorIdInt, isTypedPromo, voucher.voucher,
                                    offerApplicationSource = "offer_wall_tapped", shouldTrackPromo = true)
                            }
                        }

                        // Required actions run whether or not a voucher was added, even when the
                        // code is null. An entry that is not ActionItemData is passed on as null.
                        if (!ListUtils.isNullOrEmpty(voucher?.requiredAction)) {
                            voucher?.requiredAction?.forEach {
                                handleActionItem(it as? ActionItemData)
                            }
                        }

                        // The fetch always uses the PROMO_V2 reason and runs whenever the offer
                        // key was present, even if nothing was added.
                        cartRepo.fetchCart(calculateCartSource = updateReason)
                    }
                }
                requestCode == 102 -> {
                    // Missing extras or a missing key both read as false, and then nothing in the
                    // repository changes.
                    val isComplete = extras?.getBoolean("phone_verification_complete", false) == true

                    if (isComplete) {
                        cartRepo.updatePersonalDetails()

                        // get address from intent and update it in repo
                        val addressFromIntent = data?.getSerializableExtra("extra_user_address")
                        // Only an AddressResultModel replaces the selected location. Any other or
                        // absent extra keeps the current one.
                        val address = addressFromIntent as? AddressResultModel
                        if (address != null) {
                            cartRepo.selectedLocation = address
                        }

                        // Cleared after every completed verification, whether or not an address
                        // came back.
                        cartRepo.addressLiveData.value = null
                    }
                }
                requestCode == 301 -> {
                    // The result code is not checked. A missing contact_id key stores null into
                    // contactId before the refetch.
                    if (extras != null) {
                        val contactId = extras.getString("contact_id")
                        cartRepo.contactId = contactId
                        cartRepo.fetchCart(true)
                    }
                }
                requestCode == 900 -> {
                    // Requires RESULT_OK and an intent. Here false is passed to
                    // onPaymentInstrumentSelected, while the 906 and 907 branches pass true.
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        onPaymentInstrumentSelected(paymentKit.getPaymentInstrument(data), false)
                    }
                }
                requestCode == 901 -> {
                    // RESULT_OK with an intent selects the instrument, and RESULT_CANCELED
                    // refetches the cart. Other result codes do nothing.
                    when (resultCode) {
                        Activity.RESULT_OK -> {
                            if (data != null) {
                                onPaymentInstrumentSelected(paymentKit.getPaymentInstrument(data), false)
                            }
                        }
                        Activity.RESULT_CANCELED -> {
                            cartRepo.fetchCart()
                        }
                    }
                }
                requestCode == 401 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        // The postback may be null when the extra is absent, and it is still
                        // passed on.
                        val postBack = data?.getStringExtra("delivery_postback_params")
                        applyDeliveryInstruction(postBack, false, null)
                    }
                }
                requestCode == 902 -> {
                    when (resultCode) {
                        Activity.RESULT_OK -> {
                            // The extras are assigned before makeOrder so that the order uses
                            // them. A missing intent resets them to null rather than keeping older
                            // values.
                            cartRepo.paymentDataProvider.paymentExtras = if (data != null) paymentKit.getEligibilityInfo(data) else null
                            cartRepo.makeOrder(false, OrderStates.MAKE_ORDER)
                        }
                        Activity.RESULT_CANCELED -> {
                            cartRepo.postMakeOrderError(OrderCustomErrorCodes.CANCELLED_FROM_PAYMENTS_SDK)
                        }
                    }
                }
                requestCode == 903 -> {
                    when (resultCode) {
                        Activity.RESULT_OK -> {
                            // Loading is shown before polling starts. This uses the repository's
                            // stored make-order response, not the returned intent.
                            cartRepo.loadingLiveData.postValue(true)
                            val data = cartRepo.makeOnlineOrderResponse
                            if (data != null) {
                                cartRepo.pollOrderStatus(data, PollingSource.V1_PENDING, null)
                            } else {
                                // With no stored response, an error with an empty code is posted
                                // instead of polling.
                                cartRepo.postMakeOrderError("")
                            }
                        }
                        Activity.RESULT_CANCELED -> {
                            cartRepo.postMakeOrderError(OrderCustomErrorCodes.CANCELLED_FROM_PAYMENTS_SDK)
                        }
                    }
                }
                requestCode == 905 -> {
                    // When the premium checkout flow exists and has postOrderEnabled, the payment
                    // result is delegated to that flow, and tracking reads that flow's own
                    // repository. Otherwise the cart repository handles the result below.
                    val isPremiumEnabled = cartRepo.premiumCheckoutFlow?.postOrderEnabled == true
                    if (isPremiumEnabled) {
                        cartRepo.premiumCheckoutFlow?.let { checkoutFlow ->
                                when {
                                    resultCode == Activity.RESULT_OK && data != null -> {
                                        val paymentResult = paymentKit.getPaymentResult(data)
                                        AppOrderMetricsTracker.trackOrderTransaction(
                                            eventName = AppOrderTransactionMetrics.EventName.EVENT_MAKE_PAYMENT_FLOW,
                                            paymentMethodType = PaymentTracker.getTrackingPaymentMethodType(checkoutFlow.repo.paymentDataProvider.paymentInstrument?.paymentMethodType),
                                            paymentMethodId = checkoutFlow.repo.paymentDataProvider.paymentInstrument?.paymentMethodId,
                                            orderId = checkoutFlow.repo.orderId,
                                            paymentHash = checkoutFlow.repo.paymentsHash,
                                            message = "makePaymentV2Result Received")
                                        // Cancelled, dismissed and retry outcomes are all passed
                                        // to the flow unchanged. Any other outcome is only tracked
                                        // and logged as invalid.
                                        when (paymentResult) {
                                            is PaymentOutcome.CancelledOutcome,
                                            is PaymentOutcome.DismissedOutcome -> {
                                                checkoutFlow.handlePaymentResult(paymentResult)
                                            }

                                            is PaymentOutcome.RetryOutcome -> {
                                                checkoutFlow.handlePaymentResult(paymentResult)
                                            }
                                            else -> {
                                                AppOrderMetricsTracker.trackOrderTransaction(
                                                        eventName = AppOrderTransactionMetrics.EventName.EVENT_MAKE_PAYMENT_FLOW,
                                                        paymentMethodType = PaymentTracker.getTrackingPaymentMethodType(checkoutFlow.repo.paymentDataProvider.paymentInstrument?.paymentMethodType),
                                                        paymentMethodId = checkoutFlow.repo.paymentDataProvider.paymentInstrument?.paymentMethodId,
                                                        orderId = checkoutFlow.repo.orderId,
                                                        paymentHash = checkoutFlow.repo.paymentsHash,
                                                        message = "MakePaymentV2Result is invalid")
                                                ExceptionLogger.logMessage("MakePaymentResult is invalid")
                                            }
                                        }
                                    }
                                    resultCode == Activity.RESULT_CANCELED -> {
                                        AppOrderMetricsTracker.trackOrderTransaction(
                                            eventName = AppOrderTransactionMetrics.EventName.EVENT_MAKE_PAYMENT_FLOW,
                                            paymentMethodType = PaymentTracker.getTrackingPaymentMethodType(checkoutFlow.repo.paymentDataProvider.paymentInstrument?.paymentMethodType),
                                            paymentMethodId = checkoutFlow.repo.paymentDataProvider.paymentInstrument?.paymentMethodId,
                                            orderId = checkoutFlow.repo.orderId,
                                            paymentHash = checkoutFlow.repo.paymentsHash,
                                            message = "makePaymentV2Result Result Canceled")
                                        // A cancelled activity gives the flow a null result rather
                                        // than an outcome object.
                                        checkoutFlow.handlePaymentResult(null)
                                    }
                                    else -> {
                                        // Reached for RESULT_OK with no intent and for any result
                                        // code other than OK or CANCELED. The message tells these
                                        // apart only by whether the intent is null.
                                        AppOrderMetricsTracker.trackOrderTransaction(
                                            eventName = AppOrderTransactionMetrics.EventName.EVENT_MAKE_PAYMENT_FLOW,
                                            paymentMethodType = PaymentTracker.getTrackingPaymentMethodType(checkoutFlow.repo.paymentDataProvider.paymentInstrument?.paymentMethodType),
                                            paymentMethodId = checkoutFlow.repo.paymentDataProvider.paymentInstrument?.paymentMethodId,
                                            orderId = checkoutFlow.repo.orderId,
                                            paymentHash = checkoutFlow.repo.paymentsHash,
                                            message = "Make payment v2 data is ${if (data == null) "null" else "invalid"}")
                                        ExceptionLogger.logMessage("Make payment v2 data is ${if (data == null) "null" else "invalid"}")
                                    }
                                }
                            }
                    } else {
                        when {
                            // The non-premium path: the cart repository itself polls, retries or
                            // posts errors based on the payment outcome.
                            resultCode == Activity.RESULT_OK && data != null -> {
                                val paymentResult = paymentKit.getPaymentResult(data)
                                AppOrderMetricsTracker.trackOrderTransaction(
                                    eventName = AppOrderTransactionMetrics.EventName.EVENT_MAKE_PAYMENT_FLOW,
                                    paymentMethodType = PaymentTracker.getTrackingPaymentMethodType(cartRepo.paymentDataProvider.paymentInstrument?.paymentMethodType),
                                    paymentMethodId = cartRepo.paymentDataProvider.paymentInstrument?.paymentMethodId,
                                    orderId = cartRepo.orderId,
                                    paymentHash = cartRepo.paymentsHash,
                                    message = "makePaymentV2Result Received")

                                when (paymentResult) {
                                    is PaymentOutcome.CancelledOutcome,
                                    is PaymentOutcome.DismissedOutcome -> {
                                        // Loading is turned on before polling. The polling source
                                        // records whether the live make-order response existed
                                        // when the result arrived.
                                        cartRepo.loadingLiveData.postValue(true)
                                        val makeOrderResponse = cartRepo.makeOnlineOrderResponse
                                        val pollingSource =
                                            if (makeOrderResponse == null) PollingSource.V2_PENDING_NULL
                                            else PollingSource.V2_PENDING_NOT_NULL
                                        // A CancelledOutcome yields "success" and a
                                        // DismissedOutcome yields "unknown". This status is handed
                                        // to pollOrderStatus with the response.
                                        val cancelledStatus = if (paymentResult is PaymentOutcome.CancelledOutcome) "success"
                                        else {
                                            if (paymentResult is PaymentOutcome.RetryOutcome) "retry"
                                            else {
                                                if (paymentResult is PaymentOutcome.DismissedOutcome) "unknown"
                                                else "unknown"
                                            }
                                        }
                                        // True once polling has been started on either the live
                                        // response or the saved one.
                                        val pollingStarted = if (makeOrderResponse != null) {
                                            cartRepo.pollOrderStatus(makeOrderResponse, pollingSource, cancelledStatus)
                                            true
                                        } else {
                                            // fall back to the saved response only when the remote flag allows it
                                            val savedResponse = com.library.zomato.ordering.menucart.repo.MakeOrderResponseHolder.response
                                                ?.takeIf { FirebaseRemoteConfig.getInstance().getBoolean("enabled_null_make_order_fix") }
                                            if (savedResponse != null) {
                                                cartRepo.pollOrderStatus(savedResponse, pollingSource, cancelledStatus)
                                                true
                                            } else {
                                                false
                                            }
                                        }
                                        // With no response to poll, the failure is tracked, logged
                                        // and posted as an error with an empty code, which ends
                                        // the loading flow.
                                        if (!pollingStarted) {
                                            AppOrderMetricsTracker.trackOrderTransaction(
                                                    eventName = AppOrderTransactionMetrics.EventName.EVENT_MAKE_PAYMENT_FLOW,
                                                    paymentMethodType = PaymentTracker.getTrackingPaymentMethodType(cartRepo.paymentDataProvider.paymentInstrument?.paymentMethodType),
                                                    paymentMethodId = cartRepo.paymentDataProvider.paymentInstrument?.paymentMethodId,
                                                    orderId = cartRepo.orderId,
                                                    paymentHash = cartRepo.paymentsHash,
                                                    message = "makeOrderResponse is null")
                                            Jumbo.trackEvent(
                                                EventRecord.builder().apply {
                                                    eventName = "order_placement_funnel"
                                                    var1 = "Make order response is null"
                                                }.build()
                                            )
                                            ExceptionLogger.logMessage("Make order response is null")
                                            cartRepo.postMakeOrderError("")
                                        }
                                    }
                                    is PaymentOutcome.RetryOutcome -> {
                                        // Loading is turned off before retrying. The retry runs
                                        // only when both payments data and an instrument are
                                        // present, but the RetryFlowStarted event is tracked
                                        // either way.
                                        cartRepo.loadingLiveData.postValue(false)
                                        val retryPaymentRequest = paymentResult.retryPaymentRequest
                                        if (cartRepo.paymentDataProvider.paymentsData != null && cartRepo.paymentDataProvider.paymentInstrument != null) {
                                            cartRepo.retryPayment(
                                                cartRepo.paymentDataProvider.paymentsData!!,
                                                cartRepo.paymentDataProvider.paymentInstrument!!,
                                                retryPaymentRequest)
                                        }

                                        AppOrderMetricsTracker.trackOrderTransaction(
                                                eventName = AppOrderTransactionMetrics.EventName.EVENT_MAKE_PAYMENT_FLOW,
                                                paymentMethodType = PaymentTracker.getTrackingPaymentMethodType(cartRepo.paymentDataProvider.paymentInstrument?.paymentMethodType),
                                                paymentMethodId = cartRepo.paymentDataProvider.paymentInstrument?.paymentMethodId,
                                                orderId = cartRepo.orderId,
                                                paymentHash = cartRepo.paymentsHash,
                                                trackId = paymentResult.retryPaymentRequest.trackId,
                                                message = "RetryFlowStarted")
                                    }
                                    else -> {
                                        // Any other outcome is only tracked and logged. No error
                                        // is posted, so the cart stays as it is.
                                        AppOrderMetricsTracker.trackOrderTransaction(
                                                eventName = AppOrderTransactionMetrics.EventName.EVENT_MAKE_PAYMENT_FLOW,
                                                paymentMethodType = PaymentTracker.getTrackingPaymentMethodType(cartRepo.paymentDataProvider.paymentInstrument?.paymentMethodType),
                                                paymentMethodId = cartRepo.paymentDataProvider.paymentInstrument?.paymentMethodId,
                                                orderId = cartRepo.orderId,
                                                paymentHash = cartRepo.paymentsHash,
                                                message = "MakePaymentV2Result is invalid")
                                        ExceptionLogger.logMessage("MakePaymentResult is invalid")
                                    }
                                }
                            }
                            resultCode == Activity.RESULT_CANCELED -> {
                                AppOrderMetricsTracker.trackOrderTransaction(
                                    eventName = AppOrderTransactionMetrics.EventName.EVENT_MAKE_PAYMENT_FLOW,
                                    paymentMethodType = PaymentTracker.getTrackingPaymentMethodType(cartRepo.paymentDataProvider.paymentInstrument?.paymentMethodType),
                                    paymentMethodId = cartRepo.paymentDataProvider.paymentInstrument?.paymentMethodId,
                                    orderId = cartRepo.orderId,
                                    paymentHash = cartRepo.paymentsHash,
                                    message = "makePaymentV2Result Result Canceled")
                                // A cancelled payment activity is reported with the same custom
                                // error code as a cancelled payment result elsewhere in this file.
                                cartRepo.postMakeOrderError(OrderCustomErrorCodes.CANCELLED_FROM_PAYMENTS_SDK)
                            }
                            else -> {
                                // Covers RESULT_OK without an intent and any unexpected result
                                // code. These are only tracked and logged, and no order error is
                                // posted.
                                AppOrderMetricsTracker.trackOrderTransaction(
                                    eventName = AppOrderTransactionMetrics.EventName.EVENT_MAKE_PAYMENT_FLOW,
                                    paymentMethodType = PaymentTracker.getTrackingPaymentMethodType(cartRepo.paymentDataProvider.paymentInstrument?.paymentMethodType),
                                    paymentMethodId =  cartRepo.paymentDataProvider.paymentInstrument?.paymentMethodId,
                                    orderId = cartRepo.orderId,
                                    paymentHash = cartRepo.paymentsHash,
                                    message = "Make payment v2 data is ${if (data == null) "null" else "invalid"}")
                                ExceptionLogger.logMessage("Make payment v2 data is ${if (data == null) "null" else "invalid"}")
                            }
                        }
                    }
                }
                requestCode == 906 -> {
                    // Loading is turned off for every result code before the result is inspected.
                    cartRepo.loadingLiveData.postValue(false)
                    when (resultCode) {
                        Activity.RESULT_OK -> {
                            if (data != null) {
                                // Becomes null when the intent has no extras, and false when the
                                // key is absent. This value is stored before the instrument is
                                // applied.
                                cartRepo.isFallbackPaymentMethod = data.extras?.getBoolean("is_fallback_payment_method")
                                onPaymentInstrumentSelected(paymentKit.getPaymentInstrument(data), true)
                            }
                        }
                    }
                }
                requestCode == 907 -> {
                    when (resultCode) {
                        Activity.RESULT_OK -> {
                            // With no intent or no extras nothing happens, and the fallback flag
                            // keeps its previous value.
                            data?.let { intent ->
                                intent.extras?.let { extras ->
                                    cartRepo.isFallbackPaymentMethod =
                                        extras.getBoolean("is_fallback_payment_method")
                                    val isSamePaymentInstrument =
                                        extras.getBoolean("is_same_payment_instrument_selected")
                                    // If the same instrument was picked again, ordering proceeds
                                    // straight to the payment eligibility state. Otherwise the new
                                    // instrument is applied first.
                                    if (isSamePaymentInstrument) {
                                        cartRepo.makeOrder(false, OrderStates.PAYMENT_ELIGIBILITY)
                                    } else {
                                        onPaymentInstrumentSelected(paymentKit.getPaymentInstrument(intent), true)
                                    }
                                }
                            }
                        }
                        // A cancelled result leaves all state unchanged.
                        Activity.RESULT_CANCELED -> {
                            // no-op
                        }
                    }
                }
                requestCode == 104 -> {
                    // The result code and intent are ignored, and the charges are always
                    // refreshed.
                    refreshCartCharges()
                }
            }

            // Runs after every branch, including request codes with no branch and branches that
            // did nothing.
            updateCheckoutButton()
        }
    }
}
