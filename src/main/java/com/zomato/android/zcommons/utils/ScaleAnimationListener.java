package com.zomato.android.zcommons.utils;

import android.view.View;
import android.view.animation.Animation;

import com.zomato.ui.atomiclib.init.providers.AtomicLibConfigProvider;
import com.zomato.ui.lib.utils.RefreshCallbacks;

/**
 * Listener of the first, scale-down phase of a click: sends onViewClicked when the scale starts.
 * The bounce back and its callbacks belong to ScaleAnimationEndListener. The owner's callback is
 * read at the event, so it may be set after construction. Callback errors are logged, never rethrown.
 */
public final class ScaleAnimationListener implements Animation.AnimationListener {

    public final NitroClickFeedback owner;
    public final View view;

    public ScaleAnimationListener(NitroClickFeedback owner, View view) {
        super();
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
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

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
