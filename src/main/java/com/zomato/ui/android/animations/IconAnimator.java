package com.zomato.ui.android.animations;

import android.view.View;
import android.view.animation.OvershootInterpolator;

/**
 * Pops an icon: it grows and settles back, as a like icon does when tapped.
 */
public class IconAnimator {

    private static final IconAnimator INSTANCE = new IconAnimator();

    public static IconAnimator getInstance() {
        return INSTANCE;
    }

    /**
     * Grows the view to 130% and settles it back over duration milliseconds.
     */
    public void animate(final View view, final long duration) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.animate().scaleX(1.3f).scaleY(1.3f).setDuration(duration / 2).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.animate().scaleX(1f).scaleY(1f).setDuration(duration / 2)
                        .setInterpolator(new OvershootInterpolator()).start();
            }
        }).start();
    }
}
