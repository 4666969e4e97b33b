/*
 * Runs the same click-then-bounce sequence as LinearScaleSpringAnimationListener, but for any
 * View. When the animation starts, it reports the click to the presenter. When the animation ends,
 * it reports the scale end, clears the Animation and runs a Rebound spring toward 1 that rescales
 * the view on each update and reports the spring end. Both end events need the presenter to also
 * implement AnimationCallback.
 */
package com.application.zomato.animations;

import android.view.View;
import android.view.animation.Animation;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.zomato.commons.logging.ExceptionLogger;

public final class ScaleSpringAnimationListener implements Animation.AnimationListener {
    public final ActivityAnimationHelper helper;
    public final View view;

    public ScaleSpringAnimationListener(ActivityAnimationHelper activityAnimationHelper, View view) {
        this.helper = activityAnimationHelper;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // A presenter that is not an AnimationCallback throws ClassCastException here; it is
        // logged and the spring runs anyway.
        try {
            ((ActivityAnimationHelper.AnimationCallback) this.helper.presenter).onScaleAnimationEnd();
        } catch (Exception e) {
            ExceptionLogger.logException(e);
        }
        this.view.clearAnimation();
        Spring spring = SpringSystem.create().createSpring();
        spring.setEndValue(1.0d);
        spring.removeAllListeners();
        // Bounciness 6 and speed 3; overshoot clamping is left at the spring's default.
        spring.setSpringConfig(SpringConfig.fromBouncinessAndSpeed(6.0d, 3.0d));
        spring.addListener(new SimpleSpringListener() {
            @Override
            public final void onSpringUpdate(Spring updatedSpring) {
                float springValue = (float) updatedSpring.getCurrentValue();
                // For example, springValue 0.5 gives baseScale 0.7 + 0.1 = 0.8, which is passed on
                // with springValue to compute the applied scale.
                float baseScale = (springValue * 0.2f) + 0.7f;
                float scale = android.support.v4.media.e.k(springValue, 0.1f, springValue, baseScale);
                ScaleSpringAnimationListener.this.view.setScaleX(scale);
                ScaleSpringAnimationListener.this.view.setScaleY(scale);
                // Fires on each update whose value is exactly 1.0f; any failure in the callback is
                // logged.
                if (springValue == 1.0f) {
                    try {
                        ((ActivityAnimationHelper.AnimationCallback) ScaleSpringAnimationListener.this.helper.presenter).onSpringAnimationEnd();
                    } catch (Exception e) {
                        ExceptionLogger.logException(e);
                    }
                }
            }

            @Override
            public final void onSpringAtRest(com.facebook.rebound.Spring spring) {
            }
        });
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        try {
            this.helper.presenter.onViewClicked(this.view);
        } catch (Exception e) {
            ExceptionLogger.logException(e);
        }
    }
}
