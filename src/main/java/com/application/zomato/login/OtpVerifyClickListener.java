/*
 * Handles the verify button on the OTP page. When the typed OTP passes the input's length check,
 * it disables the button and starts an OTP login for the stored user name. It then logs analytics
 * tagged with the page, the entered email and name, and the current place.
 */
package com.application.zomato.login;

import android.view.View;

import com.zomato.android.locationkit.data.Place;
import com.zomato.android.locationkit.utils.LocationHelper;
import com.zomato.loginkit.model.LoginData;

public final class OtpVerifyClickListener implements View.OnClickListener {

    public final ZomatoActivity activity;

    public OtpVerifyClickListener(ZomatoActivity zomatoActivity) {
        this.activity = zomatoActivity;
    }

    @Override
    public final void onClick(View view) {
        // checkLengthOrShake gates everything: a false result means no login and no events.
        if (this.activity.otpPage.otpInput.checkLengthOrShake()) {
            String otp = this.activity.otpPage.otpInput.getOtp();
            ZomatoActivity zomatoActivity = this.activity;
            // With no metadata or no OTP, the tap does nothing and the button stays enabled.
            if (zomatoActivity.otpMetaData != null && otp != null) {
                zomatoActivity.otpPage.verifyButton.setEnabled(false);
                // Without a stored user name, the button is still disabled and the events are
                // still logged, but no login starts.
                if (this.activity.otpMetaData.getUserName() != null) {
                    ZomatoActivity zomatoActivity2 = this.activity;
                    // Marks this attempt as not automatic before loginWithOtp runs.
                    zomatoActivity2.isAutoOtpLogin = false;
                    zomatoActivity2.loginWithOtp(new LoginData(this.activity.otpMetaData.getUserName(), otp), false);
                }
                LoginAnalytics analytics = LoginAnalytics.INSTANCE;
                ZomatoActivity zomatoActivity3 = this.activity;
                // ctaType is login_page only when pageType is 88; every other page type is logged
                // as signup_page.
                String ctaType = zomatoActivity3.pageType == 88 ? "login_page" : "signup_page";
                String email = zomatoActivity3.enteredEmail;
                String name = zomatoActivity3.enteredName;
                androidx.activity.r.x(ctaType, "ctaType", email, "email", name, "name");
                LocationHelper.Companion.getClass();
                Place place = LocationHelper.Companion.getPlace();
                String placeId;
                // A missing place or place id falls back to an empty string, and place type is
                // handled the same way, with getPlace called once for each field.
                if (place == null || (placeId = place.getPlaceId()) == null) {
                    placeId = "";
                }
                Place place1 = LocationHelper.Companion.getPlace();
                String placeType;
                if (place1 == null || (placeType = place1.getPlaceType()) == null) {
                    placeType = "";
                }
                analytics.trackEventFull("EmailManualOTPLoginTapped", ctaType, placeId, placeType, email, name, "");
                this.activity.getLoginTracker().getClass();
                LoginTracker.trackSimpleEvent("tapped_login_continue");
            }
        }
    }
}
