/*
 * Declares the bank side of a payment: a ZBank becomes a PaymentInstrument, which together with a
 * PaymentRequest yields string parameters, while an Android Context and the request decide whether
 * the bank can be offered, reported as an EligibilityResult.
 */
package payments.zomato.paymentkit.paymentmethodfactory.interfaces

import android.content.Context

import java.util.HashMap

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.EligibilityResult

interface BankMethodFactory {
    fun createBankOption(
        context: Context,
        bank: ZBank,
        paymentRequest: PaymentRequest
    ): EligibilityResult

    fun buildBankParams(
        request: PaymentRequest,
        instrument: PaymentInstrument
    ): HashMap<String, String>

    fun getBankInstrument(bank: ZBank): PaymentInstrument
}
