/*
 * Builds an ACTION_VIEW intent from the uri of walletInvokeFlowData. It falls back to an empty uri
 * when that data or its uri is missing.
 */
package payments.zomato.paymentkit.flowfactory.handlers

import android.content.Context
import android.content.Intent
import android.net.Uri
import payments.zomato.paymentkit.flowfactory.interfaces.TransactionCheckoutIntentFactory
import payments.zomato.paymentkit.models.Response.MakePaymentTransaction

/**
 * "wallet_app_invoke": opens the wallet app with the uri of the transaction's wallet invoke data.
 */
class WalletInvokeHandler : TransactionCheckoutIntentFactory {

    override fun buildTransactionCheckoutIntent(
        context: Context,
        transaction: MakePaymentTransaction
    ): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(transaction.walletInvokeFlowData?.uri ?: "")).apply {
        // The intent is pinned to the wallet's package only when a non-empty package name is
        // given. Otherwise any app that handles the uri may open it.
        transaction.walletInvokeFlowData?.packageName?.takeIf { it.isNotEmpty() }?.let { setPackage(it) }
    }
}
