/*
 * Counts down the wait before a verification email can be resent, ticking each second. The resend
 * label shows the remaining seconds as formatted by ZomatoActivity.formatCountdown. At the end the
 * plain label comes back and the button is enabled.
 */
package com.application.zomato.login;

import android.os.CountDownTimer;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.atom.ZButton;

public final class ResendEmailTimer extends CountDownTimer  {

    public final ZButton resendButton;
    public final ZomatoActivity activity;

    public ResendEmailTimer(ZomatoActivity activity, long millisInFuture, ZButton resendButton) {
        // The tick interval is 1000 ms.
        super(millisInFuture, 1000);
        this.activity = activity;
        this.resendButton = resendButton;
    }

    @Override
    public void onFinish() {
        resendButton.setText(ResourceUtils.getString(R.string.resend_verification_email));
        resendButton.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The cast applies before the division, so 4500 ms becomes 4 seconds.
        resendButton.setText(ResourceUtils.getFormattedString(R.string.resend_verification_email_cdown,
                ZomatoActivity.formatCountdown((int) millisUntilFinished / 1000)));
    }
}
