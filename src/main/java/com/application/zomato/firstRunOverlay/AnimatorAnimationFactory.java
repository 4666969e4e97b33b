/*
 * Constructing it creates an accelerate-decelerate interpolator; the class keeps no state.
 */
package com.application.zomato.firstRunOverlay;

import android.view.animation.AccelerateDecelerateInterpolator;

class AnimatorAnimationFactory {

    public AnimatorAnimationFactory() {
        new AccelerateDecelerateInterpolator();
    }

}
