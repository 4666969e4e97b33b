package com.zomato.ui.android.animations;

import android.view.View;

/**
 * A quick press feedback: the view shrinks a little and springs back.
 */
public class ClickAnimationHelper {

    private static final ClickAnimationHelper INSTANCE = new ClickAnimationHelper();

    public static ClickAnimationHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Shrinks the view to 90% and back, each half taking duration milliseconds.
     */
    public void animate(final View view, long duration) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(duration).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.animate().scaleX(1f).scaleY(1f).setDuration(duration).start();
            }
        }).start();
    }
}
