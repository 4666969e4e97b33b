/*
 * Updates the UI through a skip-login request. On start it shows a please-wait dialog. On success
 * it shows the message as a toast, logs tapped_skiplogin and hides the dialog. It then passes the
 * activity's post-login action, extra, login source, flow data and intent extras to the login
 * tracker to navigate on. On error it hides the dialog and shows a generic or no-internet message.
 */
package com.application.zomato.login;

import androidx.annotation.NonNull;

import com.application.zomato.R;
import com.library.zomato.ordering.utils.ZUtil;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.utils.NetworkUtils;

public final class SkipLoginCallback implements LoginMessageCallback {

    public final ZomatoActivity activity;

    public SkipLoginCallback(ZomatoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showMessage(@NonNull String successMsg) {
        // Returns at once if the activity is finishing or destroyed, so no toast, dialog or
        // navigation touches it.
        if (activity.isFinishingOrDestroyed()) {
            return;
        }

        ZUtil.showToast(successMsg);
        ZomatoActivity.trackAppEvent("tapped_skiplogin");
        activity.hideProgressDialog();
        activity.getLoginTracker()
                .navigateAfterLogin(activity.postLoginAction, activity.postLoginExtra,
                        activity.loginSource, activity.loginFlowData,
                        activity.getIntent().getExtras());
    }

    @Override
    public void onError(String error, String errorCode) {
        // Same guard as on success.
        if (activity.isFinishingOrDestroyed()) {
            return;
        }

        activity.hideProgressDialog();
        // The server message is not shown here; a generic one is used instead
        String message = ResourceUtils.getString(NetworkUtils.isNetworkAvailable(activity)
                ? R.string.something_went_wrong_generic
                : R.string.app_no_internet_message);

        // The server's error and errorCode are ignored.
        activity.showError(message);
    }

    @Override
    public void onStart() {
        activity.showProgressDialog(ResourceUtils.getString(R.string.please_wait_generic));
    }
}
