/*
 * Listener for the shrink animation that glowFont starts on an icon. When the animation starts, it
 * reports the click to the manager's listener. When it ends, it reports that the refresh finished,
 * clears the view's animation and drives a new rebound spring toward 1. That spring rescales the
 * view from 0.7 up to full size and reports that the refresh started when the spring's value is
 * exactly 1.
 */
package com.zomato.ui.android.animations;

import android.view.View;
import android.view.animation.Animation;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.ui.atomiclib.atom.IconFont;

public final class BounceAnimationListener implements Animation.AnimationListener {
    public final View view;
    public final GlowingChoicesManager glowingChoicesManager;

    public BounceAnimationListener(GlowingChoicesManager glowingChoicesManager, IconFont view) {
        this.view = view;
        this.glowingChoicesManager = glowingChoicesManager;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Listener callbacks are wrapped so that any exception they throw is only logged and never
        // stops the animation flow.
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

        // The finished scale animation is cleared so that, from here on, only the spring's
        // setScaleX/Y calls decide the size.
        view.clearAnimation();

        SpringSystem springSystem = SpringSystem.create();
        Spring spring = springSystem.createSpring();
        spring.setEndValue(1.0);
        spring.removeAllListeners();
        // Bounciness 6 and speed 3; SpringAnimationListener uses speed 5, so this spring is the
        // slower of the two.
        spring.setSpringConfig(SpringConfig.fromBouncinessAndSpeed(6, 3));

        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float value = (float) spring.getCurrentValue();
                // Example: value 0 gives 0.7, value 0.5 gives 0.7 + 0.1 + 0.025 = 0.825, and value
                // 1 gives 1.0; a bounce past 1 makes the icon briefly larger than full size.
                float scale = (0.7f + (0.2f * value)) + (0.1f * value * value);
                view.setScaleX(scale);
                view.setScaleY(scale);

                try {
                    // Because this is an exact float comparison, onRefreshStarted fires only on
                    // updates where the spring reports exactly 1.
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
