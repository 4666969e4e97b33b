/*
 * On click, hides the keyboard and starts a skip-login from the login page. It then logs a
 * skip_login feature tap with the activity's entry source and screen name.
 */
package com.application.zomato.login;

import android.view.View;

import com.zomato.commons.helpers.KeyboardUtils;

public final class SkipLoginClickListener implements View.OnClickListener {

    public final ZomatoActivity activity;

    public SkipLoginClickListener(ZomatoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden before the skip-login request starts.
        KeyboardUtils.hideKeyboard(activity);
        activity.performSkipLogin("login_page", true);
        LoginAnalytics.INSTANCE.trackFeatureTapped("skip_login",
                activity.entrySource, activity.getScreenName());
    }
}
