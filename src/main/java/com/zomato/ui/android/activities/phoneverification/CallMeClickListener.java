/*
 * Click handler that, unless the fragment's isRetryEnabled flag is set, asks the fragment to place
 * a verification call and then starts its countdown.
 */
package com.zomato.ui.android.activities.phoneverification;

import android.view.View;

public final class CallMeClickListener implements View.OnClickListener {
    public final BasePhoneVerificationFragment fragment;

    public CallMeClickListener(BasePhoneVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.isRetryEnabled) {
            // The call is requested before the countdown starts.
            fragment.onCallClicked();
            fragment.startCountdown();
        }
    }
}
