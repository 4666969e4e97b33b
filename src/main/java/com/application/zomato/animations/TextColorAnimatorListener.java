/*
 * Animator listener that sets a stored text color on a ZTextView when the animation ends, but only
 * while the enabled flag is true.
 */
package com.application.zomato.animations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

import com.zomato.ui.atomiclib.atom.ZTextView;

public final class TextColorAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Final and false, so the color branch in onAnimationEnd does not run.
     */
    public final boolean enabled = false;
    public final TextView textView;
    public final int textColor;

    public TextColorAnimatorListener(ZTextView zTextView, int color) {
        this.textView = zTextView;
        this.textColor = color;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (this.enabled) {
            this.textView.setTextColor(this.textColor);
        }
    }
}
