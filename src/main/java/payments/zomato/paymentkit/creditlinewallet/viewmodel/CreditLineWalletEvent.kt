/*
 * One-off add-wallet outcomes: a linked wallet with optional message, a pending request, or an
 * error text.
 */
package payments.zomato.paymentkit.creditlinewallet.viewmodel

import payments.zomato.paymentkit.wallets.ZWallet

sealed class CreditLineWalletEvent {
    class WalletEvent(val wallet: ZWallet, val message: String?) : CreditLineWalletEvent()
    object DismissEvent : CreditLineWalletEvent()
    class ErrorEvent(val message: String) : CreditLineWalletEvent()
}
