/*
 * Holds the RefreshCallbacks presenter that the spring animation listeners notify;
 * AnimationCallback names the two end events they send to it.
 */
package com.application.zomato.animations;

import com.zomato.ui.lib.utils.RefreshCallbacks;

public final class ActivityAnimationHelper {

    public final RefreshCallbacks presenter;

    public interface AnimationCallback {
        void onScaleAnimationEnd();

        void onSpringAnimationEnd();
    }

    public ActivityAnimationHelper(RefreshCallbacks refreshCallbacks) {
        this.presenter = refreshCallbacks;
    }
}
