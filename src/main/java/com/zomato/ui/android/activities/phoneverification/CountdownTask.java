/*
 * TimerTask that ticks the fragment's retry countdown on the UI thread. Each run lowers
 * retryIntervalSeconds by one and shows the remaining seconds on both action buttons. When the
 * count reaches zero, it resets the count to 30, restores the resend and call labels, enables both
 * buttons again and cancels the fragment's timer.
 */
package com.zomato.ui.android.activities.phoneverification;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;

import java.util.TimerTask;

public final class CountdownTask extends TimerTask {
    public final BasePhoneVerificationFragment fragment;

    public CountdownTask(BasePhoneVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Timer runs off the main thread, so the view updates are posted through the activity;
        // with no activity attached, the timer is cancelled instead.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // No field or view is touched once the fragment's destroyed flag is set.
                    if (!fragment.destroyed) {
                        fragment.retryIntervalSeconds = fragment.retryIntervalSeconds - 1;
                        if (fragment.retryIntervalSeconds <= 0) {
                            // Example: counting down from 30, the thirtieth tick reaches 0, and
                            // the value is set back to 30, ready for the next countdown.
                            fragment.retryIntervalSeconds = 30;
                            fragment.firstActionButton.setText(ResourceUtils.getString(R.string.ui_kit_resend_code));
                            fragment.firstActionButton.setClickable(true);
                            fragment.firstActionButton.setEnabled(true);

                            fragment.secondActionButton.setText(ResourceUtils.getString(R.string.ui_kit_call_me));
                            fragment.secondActionButton.setClickable(true);
                            fragment.secondActionButton.setEnabled(true);

                            fragment.timer.cancel();
                        } else {
                            fragment.firstActionButton.setText(ResourceUtils.getFormattedString(R.string.ui_kit__retry_in, fragment.retryIntervalSeconds));
                            fragment.secondActionButton.setText(ResourceUtils.getFormattedString(R.string.ui_kit_call_in, fragment.retryIntervalSeconds));
                        }
                    }
                }
            });
        } else {
            fragment.timer.cancel();
        }
    }
}
