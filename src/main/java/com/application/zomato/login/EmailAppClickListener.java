/*
 * Handles a tap that asks the user to open their email app. It starts the system's main-selector
 * activity for the APP_EMAIL category in a new task and reports launch failures to
 * ExceptionLogger, with a toast. It then logs an OpenEmailAppTapped event carrying the email the
 * user entered.
 */
package com.application.zomato.login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.zdatakit.utils.Utils;

public final class EmailAppClickListener implements View.OnClickListener {

    public final ZomatoActivity activity;

    public EmailAppClickListener(ZomatoActivity zomatoActivity) {
        this.activity = zomatoActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        try {
            // makeMainSelectorActivity builds a MAIN intent whose selector names the email app
            // category, so the system resolves whichever app handles email.
            Intent makeMainSelectorActivity = Intent.makeMainSelectorActivity("android.intent.action.MAIN", "android.intent.category.APP_EMAIL");
            // FLAG_ACTIVITY_NEW_TASK launches the email app in its own task rather than on top of
            // the login screen.
            makeMainSelectorActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(makeMainSelectorActivity);
        } catch (ActivityNotFoundException e) {
            ExceptionLogger.logException(e);
            // A toast needs a live activity, so Utils.isActivityInvalid decides whether it is
            // shown.
            if (!Utils.isActivityInvalid(activity)) {
                Toast.makeText(activity, ResourceUtils.getString(R.string.error_msg_no_email_app_found), Toast.LENGTH_SHORT).show();
            } else {
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("mailto:")));
                } catch (ActivityNotFoundException e2) {
                    ExceptionLogger.logException(e2);
                    if (!Utils.isActivityInvalid(activity)) {
                        Toast.makeText(activity, ResourceUtils.getString(R.string.error_msg_no_email_app_found), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        // The tracking event is logged after the launch attempt, whether or not an email app
        // opened.
        ZomatoActivity zomatoActivity = this.activity;
        LoginTracker tracker = zomatoActivity.getLoginTracker();
        String email = this.activity.enteredEmail;
        tracker.getClass();
        LoginTracker.trackDetailedEvent("OpenEmailAppTapped", "email", email, "");
    }
}
