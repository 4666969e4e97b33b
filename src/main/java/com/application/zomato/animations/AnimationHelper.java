package com.application.zomato.animations;

import com.zomato.ui.lib.utils.RefreshCallbacks;

/**
 * Gives the animation listeners of a screen access to the presenter that hears taps and the end
 * of their animations.
 */
public final class AnimationHelper {

    public final RefreshCallbacks presenter;

    public AnimationHelper(RefreshCallbacks refreshCallbacks) {
        this.presenter = refreshCallbacks;
    }
}
