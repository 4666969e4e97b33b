/*
 * Contract for turning a PaymentInstrument into the payment data a GenericCartButton displays,
 * given a Context.
 */
package payments.zomato.paymentkit.basePaymentHelper.newBaseCart

import android.content.Context

import com.zomato.ui.lib.snippets.GenericCartButton

import payments.zomato.commons.paymentkitutils.PaymentInstrument

interface CartButtonFunction {
    fun getCartButtonData(context: Context, paymentMethodModel: PaymentInstrument): GenericCartButton.GenericPaymentData
}
