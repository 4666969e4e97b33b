/*
 * Reacts to the stages of an OTP request for one user name. onStart shows a progress message.
 * onError and onOtpLogin hide it, re-enable the active page's submit button, and then either send
 * an unregistered user to handleNotRegistered or go on. On success, the response metadata and the
 * user name are stored in the activity's otpMetaData before onOtpSent is called; on any other
 * error a message is shown and the failure is logged.
 */
package com.application.zomato.login;

import android.text.TextUtils;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.loginkit.callbacks.OtpCallback;
import com.zomato.loginkit.model.OtpLoginResponse;

import org.jetbrains.annotations.NotNull;

public final class LoginOtpCallback implements OtpCallback {

    public final ZomatoActivity activity;
    public final String userName;

    public LoginOtpCallback(ZomatoActivity zomatoActivity, String name) {
        this.activity = zomatoActivity;
        this.userName = name;
    }

    @Override
    public final void onError(String errorMessage, String errorType) {
        ZomatoActivity zomatoActivity = this.activity;
        zomatoActivity.hideProgress();
        this.activity.activePage.submitButton.setEnabled(true);
        // The not_registered error type is checked first, and that case is not logged as an OTP
        // failure.
        if ("not_registered".equals(errorType)) {
            this.activity.handleNotRegistered();
        } else {
            // Uses the server's text when it is non-empty. Otherwise it shows a generic error when
            // the network is up, or a no-internet message when it is down.
            String message = TextUtils.isEmpty(errorMessage)
                    ? ResourceUtils.getString(NetworkUtils.isNetworkAvailable(this.activity) ? R.string.something_went_wrong_generic : R.string.app_no_internet_message)
                    : errorMessage;
            this.activity.showError(message);
            this.activity.getLoginTracker().getClass();
            LoginTracker.trackDetailedEvent("OtpFail", "Email", errorMessage, errorType);
        }
    }

    @Override
    public final void onOtpLogin(@NotNull OtpLoginResponse otpLoginResponse) {
        ZomatoActivity zomatoActivity = this.activity;
        zomatoActivity.hideProgress();
        this.activity.activePage.submitButton.setEnabled(true);
        if ("not_registered".equals(otpLoginResponse.getErrorType())) {
            this.activity.handleNotRegistered();
        } else {
            this.activity.getLoginTracker().getClass();
            LoginTracker.trackEvent("OtpSuccess", "Email");
            this.activity.otpMetaData.copy(otpLoginResponse.getMetaData());
            this.activity.otpMetaData.setUserName(this.userName);
            // otpMetaData is filled before onOtpSent is called, and OtpVerifyClickListener later
            // reads its user name to log in.
            this.activity.onOtpSent();
        }
    }

    @Override
    public final void onStart() {
        ZomatoActivity zomatoActivity = this.activity;
        String message = ResourceUtils.getString(R.string.verifying_creds);
        zomatoActivity.showProgress(message);
    }
}
