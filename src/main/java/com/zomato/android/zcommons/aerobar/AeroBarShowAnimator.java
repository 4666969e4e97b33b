/*
 * Runnable that slides an aerobar item view back to its resting vertical position, so it can be
 * posted to a handler or view. Running it animates translationY to 0 over 500 ms with an
 * anticipate curve, after a 900 ms wait when delayed is set. It passes each animator callback on
 * to the optional listener. The slide is only visible if the item view was offset beforehand.
 */
package com.zomato.android.zcommons.aerobar;

import android.animation.Animator;
import android.view.animation.AnticipateInterpolator;

public final class AeroBarShowAnimator implements Runnable {
    public final Animator.AnimatorListener listener;
    public final boolean delayed;
    public final AeroBarViewHolder2 target;

    public AeroBarShowAnimator(AeroBarViewHolder2 aeroBarViewHolder2, boolean delayed, Animator.AnimatorListener aeroBarState) {
        this.target = aeroBarViewHolder2;
        this.delayed = delayed;
        this.listener = aeroBarState;
    }

    @Override
    public final void run() {
        // The view's property animator keeps one listener, so setting it here replaces any
        // listener from an earlier animate call on the same view. With delayed true, the slide
        // ends about 1400 ms after run: 900 ms of waiting plus 500 ms of movement.
        target.itemView.animate()
                .translationY(0.0f)
                .setStartDelay(delayed ? 900 : 0)
                .setDuration(500)
                .setInterpolator(new AnticipateInterpolator())
                .setListener(new Animator.AnimatorListener() {
            @Override
            public final void onAnimationCancel(Animator animator) {
                Animator.AnimatorListener animatorListener = AeroBarShowAnimator.this.listener;
                // A null listener is allowed, and each callback is then dropped.
                if (animatorListener != null) {
                    animatorListener.onAnimationCancel(animator);
                }
            }

            @Override
            public final void onAnimationEnd(Animator animator) {
                Animator.AnimatorListener animatorListener = AeroBarShowAnimator.this.listener;
                if (animatorListener != null) {
                    animatorListener.onAnimationEnd(animator);
                }
            }

            @Override
            public final void onAnimationRepeat(Animator animator) {
                Animator.AnimatorListener animatorListener = AeroBarShowAnimator.this.listener;
                if (animatorListener != null) {
                    animatorListener.onAnimationRepeat(animator);
                }
            }

            @Override
            public final void onAnimationStart(Animator animator) {
                Animator.AnimatorListener animatorListener = AeroBarShowAnimator.this.listener;
                if (animatorListener != null) {
                    animatorListener.onAnimationStart(animator);
                }
            }
        }).start();
    }
}
