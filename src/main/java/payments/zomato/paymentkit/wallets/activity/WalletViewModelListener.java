/*
 * Carries the WalletActivity into each WalletViewModel that the activity builds, acting as that
 * view model's callback.
 */
package payments.zomato.paymentkit.wallets.activity;

import payments.zomato.paymentkit.wallets.viewmodel.WalletViewModel;

public final class WalletViewModelListener implements WalletViewModel.WalletViewModelCallback {

    public final WalletActivity activity;

    public WalletViewModelListener(WalletActivity activity) {
        this.activity = activity;
    }
}
