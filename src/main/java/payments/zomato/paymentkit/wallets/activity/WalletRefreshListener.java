/*
 * Holds the WalletActivity whose empty-state view registers this object as its refresh-click
 * listener.
 */
package payments.zomato.paymentkit.wallets.activity;

import payments.zomato.utility.datakitutils.interfaces.OnRefreshClickListener;

public final class WalletRefreshListener implements OnRefreshClickListener {

    public final WalletActivity activity;

    public WalletRefreshListener(WalletActivity activity) {
        this.activity = activity;
    }
}
