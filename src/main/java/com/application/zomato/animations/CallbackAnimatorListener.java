/*
 * Animator listener that keeps an AnimationCallback and reacts when the animator ends.
 */
package com.application.zomato.animations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;


public final class CallbackAnimatorListener extends AnimatorListenerAdapter {

    public final ActivityAnimationHelper.AnimationCallback callback;

    public CallbackAnimatorListener(ActivityAnimationHelper.AnimationCallback dVar) {
        this.callback = dVar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // getClass throws NullPointerException when callback is null; neither AnimationCallback
        // method is called here.
        this.callback.getClass();
    }
}
