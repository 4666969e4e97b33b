/*
 * Handles taps on the quick-amount buttons of the wallet recharge screen. Each tap adds a preset
 * sum to the fragment's roundedAmount, logs the tap and caps the total at the wallet's maximum
 * recharge amount. The edit field is then rewritten from roundedAmount, the value the text watcher
 * and the proceed listener also use.
 */
package payments.zomato.paymentkit.wallets;

import android.view.View;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;

import payments.zomato.paymentkit.common.PaymentUtils;
import payments.zomato.paymentkit.tracking.PaymentTracker;

public final class QuickAmountClickListener implements View.OnClickListener {

    public final ExternalWalletRechargeFragment fragment;

    public final ZButton quickAmountButton;

    public final ZTextView maxHintView;

    public final ZTextInputField amountField;

    public QuickAmountClickListener(ExternalWalletRechargeFragment fragment,
                                    ZButton quickAmountButton,
                                    ZTextView maxHintView,
                                    ZTextInputField amountField) {
        this.fragment = fragment;
        this.quickAmountButton = quickAmountButton;
        this.maxHintView = maxHintView;
        this.amountField = amountField;
    }

    @Override
    public void onClick(View v) {
        // The button's tag picks the step: 0 adds 100, 1 adds 500, 2 adds 1000 and 3 adds 2000.
        // Taps add to the running total, so 400 plus a tag-1 tap gives 900. Any other tag adds
        // nothing but still runs the cap and the field update.
        int quickAmount = (int) quickAmountButton.getTag();
        if (quickAmount == 0) {
            fragment.roundedAmount += 100;
            PaymentTracker.trackEvent("SDKAddMoneyInWalletAmountTapped", String.valueOf(100),
                    fragment.wallet.getType());
        } else if (quickAmount == 1) {
            fragment.roundedAmount += 500;
            PaymentTracker.trackEvent("SDKAddMoneyInWalletAmountTapped", String.valueOf(500),
                    fragment.wallet.getType());
        } else if (quickAmount == 2) {
            fragment.roundedAmount += 1000;
            PaymentTracker.trackEvent("SDKAddMoneyInWalletAmountTapped", String.valueOf(1000),
                    fragment.wallet.getType());
        } else if (quickAmount == 3) {
            fragment.roundedAmount += 2000;
            PaymentTracker.trackEvent("SDKAddMoneyInWalletAmountTapped", String.valueOf(2000),
                    fragment.wallet.getType());
        }
        // show error hint if quick amount greater than wallet's allowed max recharge amount + set entered amount to max recharge
        if (fragment.roundedAmount > fragment.wallet.getMaxRechargeAmount()) {
            // For example, a total of 2100 against a maximum of 2000 becomes 2000; the int cast
            // drops any fraction of the maximum.
            fragment.roundedAmount = (int)fragment.wallet.getMaxRechargeAmount();
            maxHintView.setVisibility(View.VISIBLE);
            maxHintView.setText(fragment.activity.getApplicationContext().getResources().
                    getString(R.string.renamedpayment_max_recharge_amount,
                            PaymentUtils.formatWholeAmount(fragment.wallet.getWallet_currency(),
                                    fragment.wallet.getMaxRechargeAmount(), fragment.wallet.isCurrencySuffix())));
        }
        // hide the hint if no payment method selected
        else if (fragment.rechargeMethodType == null || fragment.rechargeMethodType.length() == 0) {
            maxHintView.setVisibility(View.GONE);
        }
        // If a method is selected and the total is within the maximum, neither branch above runs
        // and the hint keeps its last text.
        fragment.updatePayButtonState();
        // Only the integer part of the total is written, and setting the text fires any
        // TextWatcher on the field.
        amountField.getInputEditText().setText(String.valueOf((int)fragment.roundedAmount));
        // Puts the cursor after the last digit so that further typing appends.
        amountField.getInputEditText().setSelection(amountField.getInputEditText().length());
    }
}
