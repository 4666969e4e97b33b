/*
 * Counts down the wait before a resend is allowed, in one-second ticks. Each tick writes the
 * remaining time as "00:ss" into the countdown label and into the resend button's text. At the end
 * the plain resend label comes back and the button and hint view are enabled. The hint is then
 * colored red 500 and the countdown label is hidden.
 */
package com.application.zomato.login;

import android.os.CountDownTimer;
import android.view.View;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ResendCountdownTimer extends CountDownTimer {

    public final ZTextView countdownText;
    public final ZButton resendButton;
    public final ZTextView hintView;

    public ResendCountdownTimer(long millisInFuture, ZTextView countdownText,
                         ZButton resendButton, ZTextView hintView) {
        // The second argument is the tick interval, 1000 ms.
        super(millisInFuture, 1000);
        this.countdownText = countdownText;
        this.resendButton = resendButton;
        this.hintView = hintView;
    }

    @Override
    public void onFinish() {
        resendButton.setText(ResourceUtils.getString(R.string.resend_verification_email));
        resendButton.setEnabled(true);
        // The hint is enabled and colored at the end so it reads as active once the wait is over.
        hintView.setEnabled(true);
        hintView.setTextColor(ResourceUtils.getColor(R.color.sushi_red_500));
        countdownText.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The cast applies before the division, so 9400 ms becomes 9 seconds and shows "00:09".
        int seconds = (int) millisUntilFinished / 1000;
        String time = "00:" + (seconds < 10 ? "0" + seconds : seconds);
        countdownText.setText(time);
        resendButton.setText(ResourceUtils.getFormattedString(R.string.resend_verification_email_cdown,
                time));
    }
}
