/*
 * Click handler for the email option on the login page that opens email login and then records the
 * tap.
 */
package com.application.zomato.login;

import android.view.View;

public final class LoginPageClickListener implements View.OnClickListener {
    public final ZomatoActivity activity;

    public LoginPageClickListener(ZomatoActivity zomatoActivity) {
        this.activity = zomatoActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.openEmailLogin();
        // Sends the phone number and country code the activity holds at tap time, tagged with the
        // login_page source.
        LoginAnalytics.INSTANCE.trackMailCtaTapped("login_page", this.activity.phoneNumber, this.activity.countryCode);
    }
}
