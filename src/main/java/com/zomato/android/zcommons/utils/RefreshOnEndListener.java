/*
 * Animation listener that does nothing on start or repeat. When the animation ends, it calls
 * onRefreshStarted on the owning NitroClickFeedback's callback, if that callback is set.
 */
package com.zomato.android.zcommons.utils;

import android.view.View;
import android.view.animation.Animation;

import com.zomato.ui.atomiclib.init.providers.AtomicLibConfigProvider;
import com.zomato.ui.lib.utils.RefreshCallbacks;

public final class RefreshOnEndListener implements Animation.AnimationListener {

    public final NitroClickFeedback owner;

    public RefreshOnEndListener(NitroClickFeedback owner, View view) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        try {
            // The owner's callback is read when the animation ends, so a callback set or replaced
            // after construction is the one used.
            RefreshCallbacks callback = owner.callback;
            if (null != callback) {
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
    public void onAnimationRepeat(Animation animation) {
    }
}
