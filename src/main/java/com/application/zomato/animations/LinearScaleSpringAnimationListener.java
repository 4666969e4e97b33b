/*
 * Turns a finished scale Animation on a LinearLayout into a Rebound spring bounce. When the
 * animation starts, it reports the click to the presenter. When the animation ends, it reports the
 * scale end, clears the Animation and springs toward 1, rescaling the view on each update. Both
 * end events cast the presenter to AnimationCallback, so the presenter must implement that
 * interface as well as RefreshCallbacks.
 */
package com.application.zomato.animations;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.zomato.commons.logging.ExceptionLogger;

public final class LinearScaleSpringAnimationListener implements Animation.AnimationListener {
    public final ActivityAnimationHelper helper;
    public final View view;
    /**
     * Always false, so the spring may overshoot past its end value.
     */
    public final boolean clampingEnabled = false;

    public LinearScaleSpringAnimationListener(ActivityAnimationHelper activityAnimationHelper, LinearLayout linearLayout) {
        this.helper = activityAnimationHelper;
        this.view = linearLayout;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // A presenter lacking AnimationCallback throws ClassCastException here; it is caught and
        // logged, and the spring still starts.
        try {
            ((ActivityAnimationHelper.AnimationCallback) this.helper.presenter).onScaleAnimationEnd();
        } catch (Exception e) {
            ExceptionLogger.logException(e);
        }
        this.view.clearAnimation();
        Spring spring = SpringSystem.create().createSpring();
        spring.setEndValue(1.0d);
        spring.removeAllListeners();
        spring.setOvershootClampingEnabled(this.clampingEnabled);
        // Bounciness 6 and speed 5; ScaleSpringAnimationListener uses speed 3 for a slower bounce.
        spring.setSpringConfig(SpringConfig.fromBouncinessAndSpeed(6.0d, 5.0d));
        spring.addListener(new SimpleSpringListener() {
            @Override
            public final void onSpringUpdate(Spring updatedSpring) {
                float springValue = (float) updatedSpring.getCurrentValue();
                // baseScale runs from 0.7 at springValue 0 to 0.9 at springValue 1; both values
                // feed the scale that is applied.
                float baseScale = (springValue * 0.2f) + 0.7f;
                float scale = android.support.v4.media.e.k(springValue, 0.1f, springValue, baseScale);
                LinearScaleSpringAnimationListener.this.view.setScaleX(scale);
                LinearScaleSpringAnimationListener.this.view.setScaleY(scale);
                // Exact float test: the callback runs on each update whose value is exactly 1.0,
                // and any exception it throws is ignored.
                if (springValue == 1.0f) {
                    try {
                        ((ActivityAnimationHelper.AnimationCallback) LinearScaleSpringAnimationListener.this.helper.presenter).onSpringAnimationEnd();
                    } catch (Exception e) {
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
