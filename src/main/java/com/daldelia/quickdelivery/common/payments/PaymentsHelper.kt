/*
 * Drives checkout payments for a fragment that implements PaymentResultCallbacks, keeping one
 * payment client, one result launcher and the active intent marker in a singleton shared by every
 * caller. registerObservers must run first: it registers the result launcher and connects the view
 * model's LiveData streams to handlers for the client, errors, payment hashes and default payment
 * info. startPaymentFlow then does one of three things: it charges the saved default through
 * processPayment, it shows a confirmation sheet for defaults that use credits, or it opens the
 * instrument picker. Each launch calls setActiveIntent before it goes through the shared launcher.
 */
package com.daldelia.quickdelivery.common.payments

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.init.calvizoCommonsKitCallback
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.common.payments.data.PaymentsData
import com.daldelia.quickdelivery.common.payments.interactors.PaymentResultCallbacks
import com.daldelia.quickdelivery.common.payments.viewModel.DefaultPaymentFetchCallback
import com.daldelia.quickdelivery.common.payments.viewModel.PaymentsHelperViewModel
import com.daldelia.quickdelivery.ui.base.payments.models.PostFetchDefaultAction
import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentIntents
import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentUtils2
import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentsClient
import com.daldelia.quickdelivery.ui.screens.cart.models.OrderCancelBottomSheetData
import com.daldelia.quickdelivery.ui.screens.cart.views.OrderCancelBottomSheetFragment
import com.zomato.commons.helpers.ResourceUtils
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.RetryPaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFacade

object PaymentsHelper {
    /**
     * Every launch and the eligibility check read this client and return without acting while it
     * is null. startPayment asks the view model to create it when it is missing.
     */
    var paymentClient: PaymentsClient? = null
    /**
     * This is a singleton field, so each registerObservers call replaces the launcher registered
     * for an earlier fragment.
     */
    var activityLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Records the last flow launched and is written only through setActiveIntent.
     */
    var activeIntentAction: PaymentIntents? = null
    var sheetShown: Boolean = false

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops receiving updates when the view
     * is destroyed. A new view therefore needs this method called again.
     */
    fun registerObservers(
        fragment: Fragment,
        paymentViewModel: PaymentsHelperViewModel,
        paymentsData: PaymentsData
    ) {
        if (!fragment.isFragmentActive()) return

        activityLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            PaymentResultCallback(
                fragment,
                paymentViewModel,
                paymentsData,
            ),
        )

        val calvizoCommonsKitChecker = calvizoCommonsKitCallback
        val isV2PaymentsEnabled = calvizoCommonsKitChecker.isV2PaymentSdkIntegrationEnabled()
        // The nullable result is compared with true, so a null answer counts as disabled and no
        // client is created here. The sdkResponse observer below is registered either way.
        if (isV2PaymentsEnabled == true) {
            paymentViewModel.createPaymentsClient()
        }

        if (fragment.isFragmentActive()) {
            paymentViewModel.sdkResponse.observe(
                fragment.viewLifecycleOwner,
                PaymentClientCreatorCallback(fragment, paymentViewModel, paymentsData),
            )
        }
        if (fragment.isFragmentActive()) {
            paymentViewModel.errorMessage.observe(
                fragment.viewLifecycleOwner,
                ToastMessageObserver(fragment),
            )
        }
        if (fragment.isFragmentActive()) {
            paymentViewModel.paymentActionPayload.observe(
                fragment.viewLifecycleOwner,
                PaymentHashHandler(fragment, paymentViewModel),
            )
            paymentViewModel.genericPaymentActionPayload.observe(
                fragment.viewLifecycleOwner,
                GenericPaymentHashHandler(fragment, paymentViewModel),
            )
        }
        // Default payment updates are routed only for fragments that implement
        // PaymentResultCallbacks. The same fragment is passed twice, once as a Fragment and once
        // as the callbacks.
        if (fragment.isFragmentActive() && fragment is PaymentResultCallbacks) {
            paymentViewModel.defaultPaymentInfo.observe(
                fragment.viewLifecycleOwner,
                SelectedPaymentInformationCallback(
                    fragment,
                    paymentViewModel,
                    paymentsData,
                    fragment,
                ),
            )
        }
    }

    /**
     * Returns true only when the fragment has an activity that is not finishing, is not detached,
     * and is at least CREATED. Every public entry point here checks this first, so no payment work
     * starts for a screen that is going away.
     */
    fun Fragment.isFragmentActive(): Boolean =
        activity != null &&
                activity?.isFinishing == false &&
                isDetached == false &&
                lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)

    /**
     * Opens the picker for the fragment's total, with paymentsData.paymentInstrumentType as the
     * default charge type. Without a client or an activity nothing is launched and the active
     * intent stays unchanged.
     */
    fun launchPaymentInstrumentSheet(fragment: Fragment, paymentsData: PaymentsData) {
        if (!fragment.isFragmentActive()) return
        if (fragment !is PaymentResultCallbacks) return

        val paymentFacade: PaymentFacade = paymentClient ?: return
        val paymentMethodRequest =
            PaymentUtils2.createPaymentMethodRequest(
                fragment.getTotalAmount(),
                defaultGc = paymentsData.paymentInstrumentType,
            )

        fragment.activity?.let {
            val intent = paymentFacade.createPaymentOptionsIntent(it, paymentMethodRequest)
            // The marker is set before launching, so it already names the picker flow when the
            // result arrives.
            setActiveIntent(PaymentIntents.PAYMENT_INSTRUMENT_SHEET)
            activityLauncher?.launch(intent)
        }
    }

    fun setActiveIntent(intent: PaymentIntents) {
        QuickDeliveryLib.quickDeliverySDKCallback.log("activeIntentAction $intent")
        activeIntentAction = intent
    }

    /**
     * Builds the retry request from the current default payment information, which may be null,
     * plus the fragment's total. The call does nothing if that request or the client is null.
     */
    fun retryPayment(
        fragment: Fragment,
        paymentViewModel: PaymentsHelperViewModel,
        retryPaymentRequest: RetryPaymentRequest,
    ) {
        if (!fragment.isFragmentActive()) {
            return
        }

        if (fragment is PaymentResultCallbacks) {
            val retryPaymentMethodRequest =
                PaymentUtils2.createRetryPaymentMethodRequest(
                    paymentViewModel.defaultPaymentInfo.value?.defaultPaymentInformation,
                    fragment.getTotalAmount(),
                    retryPaymentRequest,
                )

            val paymentFacade: PaymentFacade? = paymentClient
            if (retryPaymentMethodRequest != null && paymentFacade != null) {
                fragment.activity?.let {
                    val intent =
                        paymentFacade.createRetryPaymentIntent(it, retryPaymentMethodRequest)
                    setActiveIntent(PaymentIntents.RETRY)
                    activityLauncher?.launch(intent)
                }
            }
        }
    }

    /**
     * Both branches need a default instrument and return without acting when there is none. A
     * total at or below zero is treated as eligible without calling checkEligibility. For example,
     * a total of 0 goes straight to the hash fetch.
     */
    fun processPayment(
        fragment: Fragment,
        paymentViewModel: PaymentsHelperViewModel,
        paymentsData: PaymentsData,
    ) {
        if (!fragment.isFragmentActive()) {
            return
        }
        if (fragment !is PaymentResultCallbacks) return

        // Generic payments send the total converted with toInt. The other branch sends it as a
        // string together with entityId. Both send the same entity metadata.
        if (paymentsData.paymentType == "generic_payment") {
            val instrument =
                paymentViewModel.defaultPaymentInfo.value?.defaultPaymentInformation?.instrument
                    ?: return
            val isEligible = fragment.getTotalAmount() <= 0 || checkEligibility(fragment, paymentViewModel)
            val metaData = HashMap<String, String>()
            metaData["entity_id"] = paymentsData.entityId
            metaData["entity_type"] = paymentsData.entityType

            if (isEligible) paymentViewModel.fetchGenericPaymentHash(instrument, fragment.getTotalAmount().toInt(), metaData)
        } else {
            val instrument =
                paymentViewModel.defaultPaymentInfo.value?.defaultPaymentInformation?.instrument
                    ?: return
            val eligibility = fragment.getTotalAmount() <= 0 || checkEligibility(fragment, paymentViewModel)
            val metaData = HashMap<String, String>()
            metaData["entity_id"] = paymentsData.entityId
            metaData["entity_type"] = paymentsData.entityType

            // When the check fails, checkEligibility may already have reported the failure and
            // launched its pending action, so no hash is fetched here.
            if (eligibility) {
                paymentViewModel.fetchPaymentHash(
                    instrument,
                    paymentsData.entityId,
                    fragment.getTotalAmount().toString(),
                    metaData,
                )
            }
        }
    }

    /**
     * Asks the facade to build a pre-order flow for the default instrument and the current total.
     * Any missing piece returns false. The fragment, the client, the instrument and the activity
     * are each required.
     */
    fun checkEligibility(
        fragment: Fragment,
        paymentViewModel: PaymentsHelperViewModel,
    ): Boolean {
        if (!fragment.isFragmentActive()) return false
        return if (fragment is PaymentResultCallbacks) {
            val paymentFacade: PaymentFacade = paymentClient ?: return false
            val instrument =
                paymentViewModel.defaultPaymentInfo.value?.defaultPaymentInformation?.instrument
                    ?: return false

            fragment.activity?.let {
                val eligibilityCheckResult =
                    paymentFacade.buildPaymentFlow(
                        it,
                        instrument,
                        PaymentUtils2.createPreOrderPaymentRequest(fragment.getTotalAmount().toString()),
                    )

                // Only an explicit false blocks payment, so a null isEligible falls through to
                // true. When the flow is blocked and carries a pending action, its message goes to
                // the fragment. Its intent is then launched under ELIGIBILITY_CHECK.
                if (eligibilityCheckResult.isEligible == false) {
                    val ppfResult = eligibilityCheckResult.pendingAction
                    if (ppfResult != null) {
                        fragment.onPaymentFailed(ppfResult.message)
                        setActiveIntent(PaymentIntents.ELIGIBILITY_CHECK)
                        activityLauncher?.launch(ppfResult.intent)
                    }
                    return false
                }
                return true
            } ?: return false
        } else {
            false
        }
    }

    /**
     * Fetches the default payment method through the client and reports to
     * DefaultPaymentFetchCallback, which receives the view model and the follow-up action. The
     * instrument defaults to the currently stored one, and credits are off unless the caller asks
     * for them.
     */
    fun startPayment(
        model: PaymentsHelperViewModel,
        instrument: PaymentInstrument? = model.defaultPaymentInfo.value?.defaultPaymentInformation?.instrument,
        useCredits: Boolean = false,
        action: PostFetchDefaultAction = PostFetchDefaultAction.NONE,
        data: PaymentsData,
        fragment: Fragment
    ) {
        if (!fragment.isFragmentActive()) return
        if (fragment !is PaymentResultCallbacks) return

        val callback = DefaultPaymentFetchCallback(
            model,
            action
        )

        val defaultPaymentMethodRequest = PaymentUtils2.createDefaultPaymentMethodRequest(
            instrument,
            amount = fragment.getTotalAmount(),
            gcSelected = useCredits,
            chargeType = data.paymentInstrumentType
        )

        // If the client is still null after the view model is asked to create it, the safe call
        // below skips the fetch.
        if (paymentClient == null) {
            model.createPaymentsClient()
        }

        paymentClient?.processDefaultPayment(
            callback,
            defaultPaymentMethodRequest
        )
    }

    /**
     * Decides the flow from the stored default payment. In the generic branch, any default goes to
     * processPayment and its absence opens the picker. In the other branch, a credit default with
     * an instrument shows the confirmation sheet, and a default without credits goes to
     * processPayment. Every other case opens the picker.
     */
    fun startPaymentFlow(
        fragment: Fragment,
        paymentsHelperViewModel: PaymentsHelperViewModel,
        paymentsData: PaymentsData,
    ) {
        if (paymentsData.paymentType == "generic_payment") {
            var defaultPaymentInfoAvailable = false
            val selectedDefaultInfo =
                paymentsHelperViewModel.defaultPaymentInfo.value?.defaultPaymentInformation
            if (selectedDefaultInfo != null) {
                defaultPaymentInfoAvailable = true
                processPayment(fragment, paymentsHelperViewModel, paymentsData)
            }
            if (!defaultPaymentInfoAvailable) {
                launchPaymentInstrumentSheet(fragment, paymentsData)
            }
        } else {
            var defaultPaymentInfoAvailable = false
            val selectedDefaultInfo =
                paymentsHelperViewModel.defaultPaymentInfo.value?.defaultPaymentInformation
            if (selectedDefaultInfo != null) {
                if (selectedDefaultInfo.useCredits) {
                    // A credit default with no instrument leaves the flag false, so the picker
                    // opens below.
                    if (selectedDefaultInfo.instrument != null) {
                        defaultPaymentInfoAvailable = true
                        // Shows a confirmation sheet before placing the order
                        if (fragment.isFragmentActive()) {
                            if (fragment !is PaymentResultCallbacks) return
                            val args = android.os.Bundle()
                            selectedDefaultInfo.instrument?.let {
                                // The sheet receives this data under "model" and the instrument
                                // under "sheetData". Its cancel and dismiss outcomes are handled
                                // by PaymentSheetCallback.
                                val data = OrderCancelBottomSheetData(
                                    ResourceUtils.getString(R.string.qd_place_order_text),
                                    3100L,
                                    "Cancel",
                                    fragment.getCartItems()
                                )
                                args.putSerializable("model", data)
                                args.putSerializable("sheetData", it)
                                val sheetFragment = OrderCancelBottomSheetFragment()
                                sheetFragment.arguments = args
                                sheetFragment.cancelListener =
                                    PaymentSheetCallback(fragment, paymentsHelperViewModel, paymentsData)
                                // When the activity or its fragment manager is unavailable, the
                                // sheet is never shown.
                                fragment.activity?.supportFragmentManager?.let { fragmentManager ->
                                    sheetFragment.show(
                                        fragmentManager,
                                        "",
                                    )
                                }
                            }
                        }
                    }
                } else {
                    processPayment(fragment, paymentsHelperViewModel, paymentsData)
                    defaultPaymentInfoAvailable = true
                }
            }
            if (!defaultPaymentInfoAvailable) {
                launchPaymentInstrumentSheet(fragment, paymentsData)
            }
        }
    }
}
