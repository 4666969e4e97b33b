/*
 * Click handler that, unless retry is enabled, records the current time in whole seconds as the
 * fragment's start time, triggers its onEditPhoneClicked path and starts the countdown.
 */
package com.zomato.ui.android.activities.phoneverification;

import android.view.View;

public final class ResendClickListener implements View.OnClickListener {
    public final BasePhoneVerificationFragment fragment;

    public ResendClickListener(BasePhoneVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.isRetryEnabled) {
            fragment.setStartTime(System.currentTimeMillis() / 1000); //time stamp in seconds.
            fragment.onEditPhoneClicked();
            fragment.startCountdown();
        }
    }
}
