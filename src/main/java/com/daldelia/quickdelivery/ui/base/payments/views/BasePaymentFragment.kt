/*
 * Base for payment screens: it has the view model build a payments client, receives that client
 * through observed LiveData, and sends default-payment requests through it. Creation takes two
 * steps. createPaymentsClient only starts the work, and the client exists once
 * paymentClientInitialData emits and PaymentClientCreator stores it. Both observers are attached
 * in onScreenVisible, so no client is stored before that runs.
 */
package com.daldelia.quickdelivery.ui.base.payments.views

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.daldelia.quickdelivery.ui.base.payments.PaymentViewModel
import com.daldelia.quickdelivery.ui.base.payments.models.PostFetchDefaultAction
import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentUtils
import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentUtils2
import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentsClient
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest

abstract class BasePaymentFragment<T : ViewBinding, RP> : ViewBindingFragment<T>() {

    abstract val paymentViewModel: PaymentViewModel<*>

    /**
     * Registered in a field initializer, so it runs while the fragment is being constructed.
     * AndroidX requires registerForActivityResult to be called before the fragment is created and
     * throws on later calls.
     */
    val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onPaymentResult(result)
        }

    /**
     * Set only by PaymentClientCreator when the init data arrives, and null until then.
     */
    var _paymentsClient: PaymentsClient? = null

    val paymentsClient: PaymentsClient?
        get() {
            // With no stored client, this only asks the view model to create one. The field is
            // filled later by the observer, so this getter can still return null, and callers use
            // a safe call.
            if (_paymentsClient == null) {
                paymentViewModel.createPaymentsClient()
            }
            return _paymentsClient
        }

    /**
     * Final, so every subclass goes through the client request below.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The client is created right away, so it is ready before the first payment call
        paymentViewModel.createPaymentsClient()
    }

    override fun onScreenVisible() {
        paymentViewModel.paymentClientInitialData.observe(
                viewLifecycleOwner,
                PaymentClientCreator(this)::invoke
        )
        paymentViewModel.toastMessageLiveData.observe(viewLifecycleOwner, ToastMessageCallback(this)::invoke)
    }

    open fun onPaymentsClientReady(paymentsClient: PaymentsClient) {
        //Override this method to get the client creation callback
    }

    open fun onPaymentResult(result: ActivityResult) {
        //Can be used to perform actions based on intent result and further processing
    }

    /**
     * The instrument defaults to the one in the view model's selected default payment information,
     * which is null when nothing is selected. If no client exists yet, the request is dropped with
     * no callback.
     */
    fun payWithDefaultInstrument(
        instrument: PaymentInstrument? = paymentViewModel.selectedDefaultPaymentInformation.value?.defaultPaymentInformation?.instrument,
        useCredits: Boolean = false,
        action: PostFetchDefaultAction = PostFetchDefaultAction.NONE,
        paySdkActionCode: String? = null
    ) {
        val defaultPaymentInstrumentListener =
                paymentViewModel.getDefaultPaymentInstrumentListener(action)
        val request = PaymentUtils.createDefaultPaymentMethodRequest(
                instrument,
                paymentViewModel.cartAmount,
                useCredits,
                actionCode = paySdkActionCode
        )
        paymentsClient?.processDefaultPayment(defaultPaymentInstrumentListener, request)
    }

    /**
     * Fetches the default payment method for the cart amount, without a chosen instrument; the
     * cart's additional params travel with the request.
     */
    fun fetchDefaultPaymentMethod(additionalParams: String?) {
        // Copies amount, phone and creditsUsed from the utility's request into the payment kit's
        // request type, together with additionalParams.
        val request = PaymentUtils2.createDefaultPaymentMethodRequest(amount = paymentViewModel.cartAmount).let {
            DefaultPaymentMethodRequest(amount = it.amount, phoneNumber = it.phone, zcredits = it.creditsUsed, additionalParams = additionalParams)
        }
        paymentsClient?.processDefaultPayment(paymentViewModel.getDefaultPaymentInstrumentListener(PostFetchDefaultAction.NONE), request)
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
