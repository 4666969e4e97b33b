package payments.zomato.wallet

import android.content.Context

/**
 * Opens the wallet page a wallet deeplink names.
 */
object WalletUtils {

    @JvmStatic
    fun openWallet(context: Context, url: String) = ZWalletDeepLinkHandler.openDeepLink(context, url)
}
