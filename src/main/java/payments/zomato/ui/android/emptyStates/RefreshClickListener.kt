/*
 * Click handler that, when given a non-null listener, casts it to WalletRefreshListener and calls
 * loadHistory on that listener's activity; with a null listener, clicks do nothing.
 */
package payments.zomato.ui.android.emptyStates

import android.view.View

import payments.zomato.paymentkit.wallets.activity.WalletRefreshListener
import payments.zomato.utility.datakitutils.interfaces.BrandReferralDeepLinkHelper

class RefreshClickListener(private val listener: BrandReferralDeepLinkHelper?) : View.OnClickListener {

    override fun onClick(v: View) {
        if (listener != null) {
            (listener as WalletRefreshListener).activity.loadHistory()
        }
    }
}
