/*
 * Animation listener whose only action is to tell the manager's listener, if there is one, that a
 * refresh has started when the animation ends; any exception from that call is logged and
 * swallowed.
 */
package com.zomato.ui.android.animations;

import android.view.animation.Animation;

import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.ui.atomiclib.atom.IconFont;

public final class GlowEndAnimationListener implements Animation.AnimationListener {
    public final GlowingChoicesManager glowingChoicesManager;


    /**
     * The view argument is not stored; only the manager is kept.
     */
    public GlowEndAnimationListener(GlowingChoicesManager glowingChoicesManager, IconFont view) {
        this.glowingChoicesManager = glowingChoicesManager;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        try {
            if (glowingChoicesManager.listener != null) {
                glowingChoicesManager.listener.onRefreshStarted();
            }
        } catch (Exception e) {
            ExceptionLogger.logException(e);
        }
    }

    /**
     * Repeat and start events are deliberately empty; only the end event triggers the callback.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
