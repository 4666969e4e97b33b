/*
 * Forwards both cart-view calls to the given CartViewFunction. Because the class is open, a
 * subclass can override a single call and reuse the delegate for the rest.
 */
package payments.zomato.paymentkit.basePaymentHelper.newBaseCart

import android.content.Context
import android.os.Bundle

import com.zomato.ui.lib.snippets.GenericCartButton

import payments.zomato.commons.paymentkitutils.PaymentInstrument

open class DelegatingCartPaymentView(private val delegateCart: CartViewFunction, delegatePayments: PaymentViewFunction) : CartViewFunction, PaymentViewFunction {
    override fun getCartButtonData(context: Context, paymentMethodModel: PaymentInstrument): GenericCartButton.GenericPaymentData{
         return delegateCart.getCartButtonData(context,paymentMethodModel)
    }

    override fun getPhoneVerificationBundle(
        countryId: Int,
        countryIsdCode: Int,
        source: String,
        phoneNumber: String,
        deliveryAlias: String?
    ): Bundle {
        // Arguments pass through unchanged, including a null deliveryAlias, so any fallback for it
        // is left to the delegate.
        return delegateCart.getPhoneVerificationBundle(
            countryId,
            countryIsdCode,
            source,
            phoneNumber,
            deliveryAlias
        )
    }
}
