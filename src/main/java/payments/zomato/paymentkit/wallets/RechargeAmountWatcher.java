/*
 * Checks every edit of the recharge amount field and stores the result in the fragment's shared
 * roundedAmount. It parses the text, shows a minimum or maximum hint and caps values above the
 * wallet maximum. Paths that finish normally refresh the pay button and log the entered amount. A
 * parse failure refreshes the button and returns early, without logging. Only afterTextChanged
 * does any work; the other two callbacks are empty.
 */
package payments.zomato.paymentkit.wallets;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;

import payments.zomato.paymentkit.common.PaymentUtils;
import payments.zomato.paymentkit.tracking.PaymentTracker;

public final class RechargeAmountWatcher implements TextWatcher {

    public final ExternalWalletRechargeFragment fragment;

    public final ZTextInputField amountField;

    public final ZTextView hintView;

    public RechargeAmountWatcher(ExternalWalletRechargeFragment fragment,
                                 ZTextInputField amountField,
                                 ZTextView hintView) {
        this.fragment = fragment;
        this.amountField = amountField;
        this.hintView = hintView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s,
                              int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text, blank text or a lone decimal point counts as no amount: the min hint shows
        // and the stored amount drops to 0.
        if (TextUtils.isEmpty(s) || s.toString().trim().length() <= 0
                || s.toString().equals(".")) {
            showMinRechargeHint();
        } else {
            double roundedAmount = 0D;
            // strip leading zeros from the entered amount
            if (s.toString().startsWith("0"))
                amountField.getInputEditText().setText(s.toString().replaceFirst("^0+",""));
            try {
                // Leading zeros don't change the parsed value, so "0050" parses to 50.0.
                roundedAmount = Double.parseDouble(s.toString().trim());
            } catch (NumberFormatException ex) {
                // Text such as "1.2.3" fails to parse; the amount resets to 0 and the log at the
                // end of this method is skipped.
                showMinRechargeHint();
                fragment.updatePayButtonState();
                return;
            }
            // show error hint, if payment method selected & entered amount less than min amount
            if (fragment.rechargeMethodType != null && fragment.rechargeMethodType.length() > 0 && roundedAmount < fragment.minRechargeAmount) {
                hintView.setVisibility(View.VISIBLE);
                hintView.setText(fragment.activity.getApplicationContext().getResources().
                        getString(R.string.renamedpayment_min_recharge_amount,
                                PaymentUtils.formatDecimalAmount(fragment.wallet.getWallet_currency(),
                                        fragment.minRechargeAmount, fragment.wallet.isCurrencySuffix())));
            } else if (fragment.rechargeMethodType == null || fragment.rechargeMethodType.length() == 0) {
                // hide the hint if no payment method selected, as a quick amount tap does
                hintView.setVisibility(View.GONE);
            }
            // cap the edit text & show error hint, if entered amount greater than wallet's max recharge amount
            if (roundedAmount > fragment.wallet.getMaxRechargeAmount()) {
                // The max check runs after the min check, so its hint text replaces the min hint.
                // For example, 12000 entered against a maximum of 10000 stores 10000 and rewrites
                // the field as "10000". That setText fires this watcher again with the capped
                // value.
                roundedAmount = fragment.wallet.getMaxRechargeAmount();
                amountField.getInputEditText().setText(String.valueOf((int)roundedAmount));
                hintView.setVisibility(View.VISIBLE);
                hintView.setText(fragment.activity.getApplicationContext().getResources().
                        getString(R.string.renamedpayment_max_recharge_amount,
                                PaymentUtils.formatWholeAmount(fragment.wallet.getWallet_currency(),
                                        fragment.wallet.getMaxRechargeAmount(), fragment.wallet.isCurrencySuffix())));
            }
            // Reached only after a successful parse, so the fragment holds either the entered
            // value or the capped one.
            fragment.roundedAmount = roundedAmount;
        }
        // Runs after both the empty-input branch and a parsed amount, so the log that follows
        // records 0 for empty input.
        fragment.updatePayButtonState();
        // track entering of custom wallet amount
        PaymentTracker.trackEvent("SDKAddMoneyInWalletAmountEntered",
                String.valueOf(fragment.roundedAmount), fragment.wallet.getType());
    }

    /**
     * Display minimum recharge hint
     */
    public void showMinRechargeHint() {
        // Zeroing the shared amount means a cleared field can't leave an older amount for the pay
        // button or the proceed tap. Unlike the check in afterTextChanged, this shows the min hint
        // whether or not a payment method is selected. It uses the decimal formatter, where the
        // max hint uses the whole-number one.
        fragment.roundedAmount = 0D;
        hintView.setVisibility(View.VISIBLE);
        hintView.setText(fragment.activity.getApplicationContext().getResources().
                getString(R.string.renamedpayment_min_recharge_amount, PaymentUtils.
                        formatDecimalAmount(fragment.wallet.getWallet_currency(), fragment.minRechargeAmount, fragment.wallet.isCurrencySuffix())));
    }
}
