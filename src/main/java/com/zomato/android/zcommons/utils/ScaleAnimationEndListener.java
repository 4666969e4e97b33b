/*
 * Animation listener tied to a NitroClickFeedback owner and a view. When the animation starts it
 * reports a click on the view, and when it ends it reports the refresh as finished. It then clears
 * the animation and attaches a Rebound spring whose updates set the view's X and Y scale. The
 * owner's callback is read at every event, and onRefreshStarted is sent from the spring updates.
 * Each callback exception is caught and logged through the atomic library provider when one is
 * present.
 */
package com.zomato.android.zcommons.utils;

import android.view.View;
import android.view.animation.Animation;

import com.facebook.rebound.SimpleSpringListener;
import com.zomato.ui.atomiclib.init.providers.AtomicLibConfigProvider;
import com.zomato.ui.lib.utils.RefreshCallbacks;

public final class ScaleAnimationEndListener implements Animation.AnimationListener {

    public final NitroClickFeedback owner;
    public final View view;

    /**
     * Both arguments are kept and used later, the owner for its callback and the view for the
     * click report and the scale changes.
     */
    public ScaleAnimationEndListener(NitroClickFeedback owner, View view) {
        super();
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The click is reported as the animation begins, before any refresh callbacks.
        try {
            RefreshCallbacks callback = owner.callback;
            if (null != callback) {
                callback.onViewClicked(view);
            }
        } catch (Exception e) {
            AtomicLibConfigProvider configProvider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.INSTANCE.getProvider();
            if (configProvider != null) {
                configProvider.logException(e);
            }
        }

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // onRefreshFinished comes before the spring is created, so it always comes before any
        // onRefreshStarted from the spring updates.
        try {
            RefreshCallbacks callback = owner.callback;
            if (null != callback) {
                callback.onRefreshFinished();
            }
        } catch (Exception e) {
            AtomicLibConfigProvider configProvider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.INSTANCE.getProvider();
            if (configProvider != null) {
                configProvider.logException(e);
            }
        }

        // spring the view back to a steady scale of 1.0f

        view.clearAnimation();
        // Shrunk Rebound calls read as in BounceAnimationListener: create, setEndValue,
            // removeAllListeners, setSpringConfig(fromBouncinessAndSpeed), addListener.
            com.facebook.rebound.Spring spring = com.facebook.rebound.SpringSystem.create().createSpring();
        // The end value is 1, so springValue moves toward 1 and the exact-match check below can be
        // met.
        spring.setEndValue(1);
        // Removes all listeners before adding the one below, so that listener is the only one that
        // receives updates.
        spring.removeAllListeners();
        // Uses bounciness 6 and speed 3, a slower spring than the speed 5 in
        // NitroClickFeedback.ScaleAnimationListener.
        spring.setSpringConfig(com.facebook.rebound.SpringConfig.fromBouncinessAndSpeed(6, 3));
        spring.addListener(new SimpleSpringListener() {

            @Override
            public void onSpringUpdate(com.facebook.rebound.Spring spring) {
                final float springValue = (float) spring.getCurrentValue();
                // 0.2f * springValue + 0.7f runs from 0.7 at springValue = 0 to 0.9 at springValue = 1.
                final float scale = android.support.v4.media.e.k(springValue, 0.1f, springValue, (0.2f * springValue + 0.7f));
                // The same value goes to both axes, so the view scales evenly.
                view.setScaleX(scale);
                view.setScaleY(scale);
                try {
                    // The callback is read again on each update, so a change to the owner's
                    // callback takes effect partway through the spring.
                    RefreshCallbacks callback = owner.callback;
                    // This is an exact float match, so onRefreshStarted fires only on updates
                    // where springValue is exactly 1.
                    if (null != callback && springValue == 1f) {
                        callback.onRefreshStarted();
                    }
                } catch (Exception e) {
                    AtomicLibConfigProvider configProvider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.INSTANCE.getProvider();
                    if (configProvider != null) {
                        configProvider.logException(e);
                    }
                }
            }

            @Override
            public void onSpringAtRest(com.facebook.rebound.Spring spring) {
            }
        });

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
