package payments.zomato.paymentkit.creditlinewallet.viewmodel

import payments.zomato.paymentkit.wallets.ZWallet

/**
 * State of adding the credit line wallet: in progress, added with the server's message, or
 * failed with a message to show.
 */
sealed class AddWalletState {

    object Loading : AddWalletState()

    class Success(val wallet: ZWallet, val message: String?) : AddWalletState()

    class Error(val message: String) : AddWalletState()
}
