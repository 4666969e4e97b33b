/*
 * Listener for the shrink that glowView starts on any View. When the animation starts, it reports
 * the click to the manager's listener. When it ends, it reports that the refresh finished, clears
 * the animation and springs the view back up, using a quadratic scale curve built from the three
 * scale fields.
 */
package com.zomato.ui.android.animations;

import android.view.View;
import android.view.animation.Animation;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.zomato.commons.logging.ExceptionLogger;

public final class SpringAnimationListener implements Animation.AnimationListener {

    public final View view;
    /**
     * Scale at spring value 0, matching the 0.7 at which the shrink animation ends, so the spring
     * begins with no visible jump.
     */
    public final float baseScale = 0.7f;
    /**
     * Linear term of the curve; together with baseScale and overshootScale, it sums to exactly 1.0
     * at value 1.
     */
    public final float bounceScale = 0.2f;
    public final float overshootScale = 0.1f;
    public final GlowingChoicesManager glowingChoicesManager;

    public SpringAnimationListener(GlowingChoicesManager glowingChoicesManager, View v) {
        this.view = v;
        this.glowingChoicesManager = glowingChoicesManager;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Callbacks are guarded by a null check and a try/catch, so listener errors are only
        // logged.
        try {
            if (glowingChoicesManager.listener != null) {
                glowingChoicesManager.listener.onViewClicked(view);
            }
        } catch (Exception e) {
            ExceptionLogger.logException(e);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        try {
            if (glowingChoicesManager.listener != null) {
                glowingChoicesManager.listener.onRefreshFinished();
            }
        } catch (Exception e) {
            ExceptionLogger.logException(e);
        }

        view.clearAnimation();

        // A fresh SpringSystem and spring are created on every animation end, so each glow gets
        // its own independent spring.
        SpringSystem springSystem = SpringSystem.create();
        Spring spring = springSystem.createSpring();
        spring.setEndValue(1.0);
        spring.removeAllListeners();
        // Bounciness 6 and speed 5, faster than the speed-3 spring in BounceAnimationListener.
        spring.setSpringConfig(SpringConfig.fromBouncinessAndSpeed(6, 5));
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float value = (float) spring.getCurrentValue();
                // Example: value 0.8 gives 0.1 × 0.64 + 0.16 + 0.7 = 0.924; an overshoot to 1.1
                // gives 0.121 + 0.22 + 0.7 = 1.041.
                float scale = overshootScale * value * value + (bounceScale * value + baseScale);
                view.setScaleX(scale);
                view.setScaleY(scale);

                try {
                    // onRefreshStarted runs on each update whose value is exactly 1, so the number
                    // of calls depends on the values the spring reports.
                    if (glowingChoicesManager.listener != null && value == 1) {
                        glowingChoicesManager.listener.onRefreshStarted();
                    }
                } catch (Exception e) {
                    ExceptionLogger.logException(e);
                }
            }

            @Override
            public void onSpringAtRest(Spring spring) {
            }
        });
    }
}
