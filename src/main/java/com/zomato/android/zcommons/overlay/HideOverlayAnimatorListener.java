/*
 * Hides an overlay once its animator finishes. It sets the overlay to GONE on end, and it detaches
 * itself from the animator on both end and cancel, so a later run of the same animator does not
 * call it again.
 */
package com.zomato.android.zcommons.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.zomato.ui.android.overlay.NitroOverlay;

public final class HideOverlayAnimatorListener extends AnimatorListenerAdapter {
    public final BaseNitroOverlay overlayView;
    public final Animator animator;

    public HideOverlayAnimatorListener(final NitroOverlay overlayView, final ObjectAnimator animator) {
        this.overlayView = overlayView;
        this.animator = animator;
    }

    @Override
    public final void onAnimationCancel(final Animator animation) {
        // On cancel only the listener is removed and the overlay's visibility is left as it was.
        super.onAnimationCancel(animation);
        this.animator.removeListener(this);
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);
        // The overlay is hidden before the listener detaches.
        this.overlayView.setVisibility(View.GONE);
        this.animator.removeListener(this);
    }
}
