/*
 * Screen for topping up an external wallet. It reads the wallet, recharge method type and minimum
 * amount from its arguments, rounds the minimum up to a whole number, and prefills the amount
 * field and header with it. It builds one quick-add button for each of four amounts taken from
 * string resources. Typing and quick-add taps go to RechargeAmountWatcher and
 * QuickAmountClickListener, while the pay button goes to WalletProceedClickListener.
 * updatePayButtonState enables paying only when roundedAmount is nonzero and at least
 * minRechargeAmount. onActivityResult turns results for request codes 1023 and 910 into a finish
 * with RESULT_OK or a message dialog.
 */
package payments.zomato.paymentkit.wallets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.amazon.apay.hardened.external.model.APayError;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;

import java.util.ArrayList;
import java.util.List;

import payments.zomato.atoms.PaymentsButtonWithLoader;
import payments.zomato.paymentkit.base.BaseActivity;
import payments.zomato.paymentkit.common.PaymentUtils;
import payments.zomato.paymentkit.tracking.PaymentTracker;
import payments.zomato.ui.android.dialogs.OtpLoadingDialog;
import payments.zomato.ui.android.fragments.ZomatoFragment;
import payments.zomato.ui.android.utils.ViewUtils;

public class ExternalWalletRechargeFragment extends ZomatoFragment {


    /**
     * Set from "recharge_amount", or from "min_recharge_amount" when "additional_recharge" is
     * present, then rounded up.
     */
    public double minRechargeAmount = 0;
    /**
     * updatePayButtonState compares this value against minRechargeAmount.
     */
    public double roundedAmount;

    public Bundle arguments;
    public BaseActivity activity;
    public View rootView;
    public boolean destroyed = false;
    public PaymentsButtonWithLoader payButton;
    public ZWallet wallet;
    public String rechargeMethodType;

    public static final int NO_VALUE = 0;

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        // Hides any keyboard still open for the amount field before the fragment goes away.
        ViewUtils.hideKeyboard(activity);
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        return inflater.inflate(R.layout.renamedzpayments_wallet_recharge, container, false);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1023: any result except RESULT_CANCELED is decoded with APayError.fromIntent. A
        // null error means success, so the screen finishes with RESULT_OK. An error is tracked
        // with its code and message and shown in a dialog that leaves the screen open.
        if(requestCode == 1023) {
            if(resultCode!=Activity.RESULT_CANCELED) {
                APayError error = APayError.fromIntent(data);

                if(error == null) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                    PaymentTracker.trackEventWithFourVars("AmazonPaySDKPaymentFlowCompleted", "success", null, null,"top_up");
                } else {
                    PaymentTracker.trackEventWithFourVars( "AmazonPaySDKPaymentFlowCompleted", "amazon sdk error", error.getCode(), error.getMessage(),"top_up");
                    showMessageDialog(activity.getApplicationContext().getResources().getString(R.string.payments_transaction_failed_due_to_techincal_issue_at_amazon), false);
                }
            } else {
                PaymentTracker.trackEventWithFourVars( "AmazonPaySDKPaymentFlowCompleted", "canceled by user", null, null,"top_up");
                showMessageDialog( activity.getApplicationContext().getResources().getString(R.string.renamedpayment_transaction_cancelled),false);
            }
        } else if(requestCode==910){
            if(resultCode == 999){
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }else if(resultCode == 998){
                showMessageDialog(activity.getApplicationContext().getResources().getString(R.string.renamedpayment_transaction_cancelled), false);
            }else if(resultCode == 997){
                if(data!=null && data.getExtras() != null && data.getExtras().containsKey("message")) {
                    String message = data.getExtras().getString("message");
                    if(!TextUtils.isEmpty(message)) {
                        showMessageDialog(message,false);
                    }
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        activity = (BaseActivity) getActivity();
        rootView = getView();
        arguments = getArguments();

        // wallet must be passed: the title, header, buttons and tracking below all dereference it.
        if (arguments != null) {
            if (arguments.containsKey("recharge_method_type")){
                rechargeMethodType = arguments.getString("recharge_method_type");
            }
            if(arguments.containsKey("recharge_amount")) {
                minRechargeAmount = arguments.getDouble("recharge_amount");
            }
            if(arguments.containsKey("wallet")) {
                wallet = (ZWallet) arguments.getSerializable("wallet");
            }
            // min_recharge_amount is only read when additional_recharge is present, and then
            // overrides recharge_amount. For example, 149.5 with additional_recharge and a min of
            // 200.2 becomes 200.2.
            if(arguments.containsKey("additional_recharge")) {
                arguments.getInt("additional_recharge", 0);
                if (arguments.containsKey("min_recharge_amount")) {
                    minRechargeAmount = arguments.getDouble("min_recharge_amount", 0);
                }
            }
            arguments.getString("source", "");
            // Rounding up keeps the minimum payable. For example, 200.2 becomes 201.0, and both
            // fields then hold 201.0, so the initial state passes the minimum check.
            roundedAmount = Math.ceil(minRechargeAmount);
            minRechargeAmount = roundedAmount;
        }

        activity.setPageTitle( getResources().getString(R.string.renamedpayment_wallet_recharge, wallet.getDisplayText()));

        ZTextView payments_recharge_header = (ZTextView) rootView.findViewById(R.id.renamedwallet_recharge_page_desc);
        payments_recharge_header.setText(getResources().getString(R.string.renamedpayment_min_recharge_amount,
                PaymentUtils.formatDecimalAmount(wallet.getWallet_currency(), minRechargeAmount, wallet.isCurrencySuffix())));

        ZTextInputField rechargeWalletAmountText = (ZTextInputField) rootView.findViewById(R.id.renamedwallet_recharge_amount);
        // Prefilled with the minimum to two decimals, with the cursor placed at the end so typing
        // appends.
        rechargeWalletAmountText.getEditText().setText(PaymentUtils.formatTwoDecimals(minRechargeAmount));
        rechargeWalletAmountText.getEditText().setSelection(rechargeWalletAmountText.getEditText().length());

        // A non-empty method type only makes the header visible; it is given the same
        // minimum-amount text as before.
        if(rechargeMethodType != null && rechargeMethodType.length() > 0){
            payments_recharge_header.setVisibility(View.VISIBLE);
            payments_recharge_header.setText(getResources().getString(R.string.renamedpayment_min_recharge_amount,
                    PaymentUtils.formatDecimalAmount(wallet.getWallet_currency(), minRechargeAmount, wallet.isCurrencySuffix())));
        }

        rechargeWalletAmountText.getEditText().addTextChangedListener(new RechargeAmountWatcher(this, rechargeWalletAmountText, payments_recharge_header));

        // Each quick-add amount is parsed from a string resource with Double.valueOf, so a
        // non-numeric resource throws NumberFormatException here.
        List<Double> priceOptions = new ArrayList<>();
        priceOptions.add(Double.valueOf(getResources().getString(R.string.renamedpayment_recharge_100)));
        priceOptions.add(Double.valueOf(getResources().getString(R.string.renamedpayment_recharge_500)));
        priceOptions.add(Double.valueOf(getResources().getString(R.string.renamedpayment_recharge_1000)));
        priceOptions.add(Double.valueOf(getResources().getString(R.string.renamedpayment_recharge_2000)));


        LinearLayout option_button_layout = (LinearLayout) rootView.findViewById(R.id.renamedwallet_recharge_add_amount_layout);
        option_button_layout.removeAllViews();
        // A weight sum equal to the button count, with width 0 and weight 1 per button, gives four
        // equal-width buttons.
        option_button_layout.setWeightSum(priceOptions.size());

        for (int i = 0; i < priceOptions.size(); i++) {

            ZButton button = new ZButton(activity);
            button.setButtonType(1);
            button.setButtonColor(getResources().getColor(R.color.sushi_green_500));
            button.setTextSize(getResources().getDimensionPixelSize(R.dimen.size_5));
            // Each button's index is kept as its tag.
            button.setTag(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1.0f;
            int spacingMicro = getResources().getDimensionPixelOffset(R.dimen.sushi_spacing_micro);
            // The first button gets only a right margin and the last only a left one, so
            // neighbours are two micro spacings apart and the row's outer edges stay flush.
            if (i == 0) {
                params.setMargins(0, 0, spacingMicro, 0);
            } else if (i == priceOptions.size() - 1) {
                params.setMargins(spacingMicro, 0, 0, 0);
            } else {
                params.setMargins(spacingMicro, 0, spacingMicro, 0);
            }
            button.setGravity(Gravity.CENTER);
            button.setLayoutParams(params);
            button.setText("+ " + PaymentUtils.formatWholeAmount(wallet.getWallet_currency(), priceOptions.get(i), wallet.isCurrencySuffix()));
            button.setOnClickListener(new QuickAmountClickListener(this,button, payments_recharge_header, rechargeWalletAmountText));
            option_button_layout.addView(button);
        }

        payButton = (PaymentsButtonWithLoader) rootView.findViewById(R.id.renamedwallet_recharge_pay);
        payButton.setOnClickListener(new WalletProceedClickListener(this));

        // Sets the initial enabled state from the rounded minimum before any typing.
        updatePayButtonState();
        PaymentTracker.trackEventWithTwoVars("SDKAddMoneyInWalletLoaded", String.valueOf(roundedAmount), wallet.getType());

    }

    @Override
    public void onBackPressed() {
        PaymentTracker.trackEventWithTwoVars("SDKAddMoneyInWalletBackTapped", String.valueOf(roundedAmount), wallet.getType());
    }


    /**
     * Disabled below the minimum and at exactly zero. With a minimum of 150, 100 disables the
     * button; with no arguments both values stay 0, which also disables it.
     */
    public void updatePayButtonState() {
        if (roundedAmount < minRechargeAmount || roundedAmount==0) {
            payButton.setEnabled(false);
        } else {
            payButton.setEnabled(true);
        }
    }


    /**
     * Builds a single-button dialog with the message. OK dismisses it and also finishes the
     * activity when shouldFinish is true; the negative callback does nothing.
     */
    public void showMessageDialog(String message, boolean shouldFinish) {

        // Copied into a final local because the anonymous listener below captures it.
        final boolean finishActivity = shouldFinish;

        OtpLoadingDialog.Builder builder = new OtpLoadingDialog.Builder(activity);
        builder.titleText = message;
        builder.positiveText = getResources().getString(R.string.renamedok);
        builder.callback = new OtpLoadingDialog.ButtonListener() {

            @Override
            public void onPositive(OtpLoadingDialog dialog) {
                dialog.dismiss();
                if (finishActivity){
                    activity.finish();
                }
            }

            @Override
            public void onNegative(OtpLoadingDialog dialog) {

            }

        };
        builder.build();
    }


}
