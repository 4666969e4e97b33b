/*
 * Declares three conversions for preferred payments: a UserPreferredPayment into a
 * PaymentInstrument, a DefaultPaymentMethodRequest into an OkHttp FormBody usable as a request
 * body, and a ZWallet into its credits info.
 */
package payments.zomato.paymentkit.paymentmethodfactory.interfaces

import okhttp3.FormBody

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.ZomatoCreditsInfo
import payments.zomato.paymentkit.paymentdetails.UserPreferredPayment
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.wallets.ZWallet

interface PreferredPaymentFactory {
    fun getPreferredInstrument(payment: UserPreferredPayment): PaymentInstrument

    fun buildFormBody(request: DefaultPaymentMethodRequest): FormBody

    fun getCreditsInfo(zWallet: ZWallet): ZomatoCreditsInfo
}
