/*
 * On click, logs that the user chose to create an account and asks for confirmation in a
 * two-button dialog. Cancel logs "no" and closes the dialog. Confirm logs "yes", switches the
 * activity to its create-account state, closes the dialog, and then starts account creation.
 * Account creation uses the OTP verification response captured at construction.
 */
package com.application.zomato.login;

import android.view.View;

import com.application.zomato.R;
import com.application.zomato.data.LoginOTPVerificationUserDetailResponse;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;

public final class LinkAccountClickListener implements View.OnClickListener {

    public final ZomatoActivity activity;
    public final LoginOTPVerificationUserDetailResponse response;

    public LinkAccountClickListener(ZomatoActivity activity, LoginOTPVerificationUserDetailResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        // Event name and category go first, the choice "create_account" fourth, and the remaining
        // slots are empty strings.
        LoginAnalytics.INSTANCE.trackEventFull("link_account_user_selection", "app_login", "", "create_account", "", "", "");

        ZCustomDialog.ZCustomDialogBuilder builder = new ZCustomDialog.ZCustomDialogBuilder(activity);
        builder.setTitleText(ResourceUtils.getString(R.string.create_new_account));
        builder.setMessageText(ResourceUtils.getString(R.string.create_new_account_desc));
        builder.setPositiveText(ResourceUtils.getString(R.string.yes_continue));
        builder.setNegativeText(ResourceUtils.getString(R.string.cancel));
        builder.setButtonListener(new ZCustomDialog.DialogButtonListener() {
            @Override
            public void onNegativeButtonClicked(ZCustomDialog context) {
                LoginAnalytics.INSTANCE.trackEventFull("link_create_account_popup_tapped", "app_login", "", "no", "", "", "");
                // The dialog instance handed to the callback may be null, so it is closed only
                // when present.
                if (context != null) {
                    context.dismiss();
                }
            }

            @Override
            public void onPositiveButtonClicked(ZCustomDialog context) {
                LoginAnalytics.INSTANCE.trackEventFull("link_create_account_popup_tapped", "app_login", "", "yes", "", "", "");
                // Switching state before createNewAccount means that call runs with the activity
                // already in the create-account state.
                activity.switchState(activity.loginStates.createAccountState);
                if (context != null) context.dismiss();
                activity.createNewAccount(response);
            }
        });
        // Nothing else happens until the user taps a button.
        builder.show();
    }
}
