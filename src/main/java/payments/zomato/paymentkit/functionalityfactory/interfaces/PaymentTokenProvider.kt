/*
 * Contract for building a String token from a payment request and instrument with a Context, where
 * the optional wallet parameters may be passed as null.
 */
package payments.zomato.paymentkit.functionalityfactory.interfaces

import android.content.Context
import java.util.HashMap
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

interface PaymentTokenProvider {
    fun buildToken(
        context: Context,
        request: PaymentRequest,
        instrument: PaymentInstrument,
        walletParams: HashMap<String, String>?
    ): String
}
