/*
 * Declares the wallet side of a payment: a ZWallet maps to a PaymentInstrument, and with a
 * PaymentRequest it is checked for eligibility or turned into string parameters.
 */
package payments.zomato.paymentkit.paymentmethodfactory.interfaces

import android.content.Context

import java.util.HashMap

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.EligibilityResult
import payments.zomato.paymentkit.wallets.ZWallet

interface WalletFactory {

    /**
     * Takes the request before the wallet, the reverse of createBankOption and createCardOption,
     * so argument order matters when implementing.
     */
    fun createWalletOption(
        context: Context,
        request: PaymentRequest,
        wallet: ZWallet
    ): EligibilityResult

    fun getWalletInstrument(wallet: ZWallet): PaymentInstrument

    fun buildWalletParams(
        request: PaymentRequest, wallet: ZWallet
    ): HashMap<String, String>
}
