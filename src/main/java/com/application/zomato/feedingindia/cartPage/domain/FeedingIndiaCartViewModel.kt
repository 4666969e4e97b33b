/*
 * Declares what the cart screen can ask of its view model: user actions such as checkout, payment
 * change and retry, plus activity results. These sit on top of UI state, payment callbacks, and
 * checkbox and keyboard listeners.
 */
package com.application.zomato.feedingindia.cartPage.domain

import android.content.Intent
import com.zomato.android.zcommons.baseinterface.KeyboardVisibilityListener
import com.zomato.android.zcommons.filters.interfaces.CheckBoxChangeListener
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelperCallbacks

interface FeedingIndiaCartViewModel :
    PaymentHelperCallbacks,
    FeedingIndiaCartUiData,
    CheckBoxChangeListener<Any>,
    KeyboardVisibilityListener {

    fun retryPayment()
    fun onCheckoutClicked()
    fun onChangePaymentClicked()
    fun loadCart()
    fun onDisabledStateClicked()
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

}
