/*
 * Declares a single conversion that turns a ZBank into the PaymentInstrument describing it.
 */
package payments.zomato.paymentkit.paymentmethodfactory.interfaces

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.banks.ZBank

interface BankInstrumentFactory {
    fun createBankInstrument(bank: ZBank): PaymentInstrument
}
