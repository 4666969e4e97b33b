/*
 * Holds the views of a card with a rounded background image, a Lottie animation background, a
 * title and a subtitle. The generated subclass assigns them once, and callers read them directly.
 */
package com.zomato.ui.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class LottieImageCardBinding extends ViewDataBinding {
    @NonNull
    public final ZRoundedImageView imageBackground;
    @NonNull
    public final ZLottieAnimationView lottieAnimationBackground;
    @NonNull
    public final ZTextView subtitle;
    @NonNull
    public final ZTextView title;
    public LottieImageCardBinding(Object obj, View view, ZRoundedImageView zRoundedImageView, ZLottieAnimationView zLottieAnimationView, ZTextView zTextView, ZTextView zTextView2) {
        // The 0 passed up is the count of observed local fields; none are watched.
        super(obj, view, 0);
        this.imageBackground = zRoundedImageView;
        this.lottieAnimationBackground = zLottieAnimationView;
        this.subtitle = zTextView;
        this.title = zTextView2;
    }
}
