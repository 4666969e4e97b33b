/*
 * Animates a ProgressBar between two fractions of its maximum. On each frame it maps the
 * interpolated time linearly onto the from-to range and writes the result as the bar's progress.
 */
package com.zomato.ui.lib.utils;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public final class FadeAnimation extends Animation {

    public ProgressBar progressBar;
    public float toProgress;
    public float fromProgress;

    public FadeAnimation(ProgressBar progressBar, float fromProgress, float toProgress) {
        this.progressBar = progressBar;
        this.fromProgress = fromProgress;
        this.toProgress = toProgress;
    }


    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        float delta = toProgress - fromProgress;
        // For example, going from 0.2 to 0.8 at an interpolated time of 0.5 gives 0.5, which on a
        // bar with max 100 sets progress 50; the int cast truncates any fraction.
        float progress = fromProgress + delta * interpolatedTime;
        progressBar.setProgress((int) (progress * progressBar.getMax()));
    }
}
