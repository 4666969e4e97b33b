package com.application.zomato.animations;

import android.view.View;
import android.view.animation.Animation;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.zomato.commons.logging.ExceptionLogger;

/**
 * Bounces the like icon of the gallery. The presenter hears the tap when the shrink starts and the end of it when it ends; then a
 * spring grows the view back, and the presenter hears when the spring settles. A failing presenter
 * hook is logged and does not stop the animation.
 */
public final class LikeAnimationListener implements Animation.AnimationListener {
    public final AnimationHelper helper;
    public final View view;

    public LikeAnimationListener(AnimationHelper helper, View view) {
        this.helper = helper;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        try {
            this.helper.presenter.onViewClicked(this.view);
        } catch (Exception e) {
            ExceptionLogger.logException(e);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        try {
            this.helper.presenter.onRefreshFinished();
        } catch (Exception e) {
            ExceptionLogger.logException(e);
        }
        this.view.clearAnimation();
        Spring spring = SpringSystem.create().createSpring();
        spring.setEndValue(1.0d);
        spring.removeAllListeners();
        spring.setSpringConfig(SpringConfig.fromBouncinessAndSpeed(6.0d, 3.0d));
        spring.addListener(new SimpleSpringListener() {
            @Override
            public final void onSpringUpdate(Spring updatedSpring) {
                float value = (float) updatedSpring.getCurrentValue();
                // 0.7 at the start of the spring and 1.0 when it settles.
                float scale = (0.7f + (0.2f * value)) + (0.1f * value * value);
                LikeAnimationListener.this.view.setScaleX(scale);
                LikeAnimationListener.this.view.setScaleY(scale);
                if (value == 1.0f) {
                    try {
                        LikeAnimationListener.this.helper.presenter.onRefreshStarted();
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
}
