/*
 * Starts a wallet top-up when the proceed button is tapped. It logs the tap with the current
 * amount and posts the wallet id, the wallet type and the fragment's roundedAmount as a form body
 * through the SDK's addMoney call. WalletRechargeCallback handles the response.
 */
package payments.zomato.paymentkit.wallets;

import android.view.View;

import okhttp3.FormBody;

import payments.zomato.paymentkit.common.PaymentsSdk;
import payments.zomato.paymentkit.paymentszomato.utils.FormBodyUtils;
import payments.zomato.paymentkit.tracking.PaymentTracker;

public final class WalletProceedClickListener implements View.OnClickListener {

    public final ExternalWalletRechargeFragment fragment;

    public WalletProceedClickListener(ExternalWalletRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // wallet proceed event tracking
        PaymentTracker.trackEvent("SDKAddMoneyInWalletProceedTapped",
                String.valueOf(fragment.roundedAmount), fragment.wallet.getType());
        initiateRecharge();
    }

    private void initiateRecharge() {
        final FormBody.Builder bodyBuilder = new FormBody.Builder();
        FormBodyUtils.addField(bodyBuilder, "wallet_id",
                Integer.toString(fragment.wallet.getWallet_id()));
        FormBodyUtils.addField(bodyBuilder, "wallet_type",
                fragment.wallet.getmWalletType());
        // Double.toString writes the amount with a decimal point, so 500 is posted as "500.0".
        FormBodyUtils.addField(bodyBuilder, "amount",
                Double.toString(fragment.roundedAmount));
        // The button goes into its loading state before the request is queued, so it shows loading
        // as soon as the tap is handled.
        fragment.payButton.setLoading(true);
        PaymentsSdk.paymentsSdkAppInterface.
                addMoney(bodyBuilder.build()).
                enqueue(new WalletRechargeCallback(fragment));
    }
}
