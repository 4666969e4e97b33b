/*
 * Animation listener with empty start, end and repeat callbacks, for places that need an
 * AnimationListener but no reaction to the animation.
 */
package com.application.zomato.gallery;

import android.view.animation.Animation;

public final class EmptyAnimationListener implements Animation.AnimationListener {
    @Override
    public final void onAnimationStart(Animation animation) {
        // do nothing
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // do nothing
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // do nothing
    }
}
