package com.zomato.android.zcommons.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * This class is used to reset the text color of a {@link android.widget.TextView} after an animation completes.
 */
public final class ColorResetListener extends AnimatorListenerAdapter {
  public final int color;
  public final TextView textView;
  public final boolean enabled = true;

  public ColorResetListener(final ZTextView textView, final int color) {
    this.textView = textView;
    this.color = color;
  }

  /**
   * Runs only at the end, so the text shows whatever color the animator set until then. enabled is
   * always true, so the reset always happens.
   */
  @Override public final void onAnimationEnd(final Animator animation) {
    if (enabled) {
      textView.setTextColor(color);
    }
  }
}
