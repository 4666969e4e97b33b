/*
 * Listens to the slide-in animation started by LoginTracker and, when it ends, sets the status bar
 * colour from R.color.z_text_color on the tracker's activity.
 */
package com.application.zomato.login;

import android.app.Activity;
import android.view.animation.Animation;

import com.application.zomato.R;
import com.zomato.ui.android.utils.ViewUtils;

public final class ColorResetAnimationListener implements Animation.AnimationListener {
    public final LoginTracker helper;

    public ColorResetAnimationListener(LoginTracker loginTracker) {
        this.helper = loginTracker;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The tracker holds the activity weakly, so it may be gone by the time the animation ends,
        // and then nothing is done.
        Activity activity = this.helper.activityRef.get();
        if (activity != null) {
            ViewUtils.setStatusBarColor(activity, R.color.z_text_color);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
