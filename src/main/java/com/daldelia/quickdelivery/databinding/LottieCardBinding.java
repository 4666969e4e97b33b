package com.daldelia.quickdelivery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * View binding for a card with two Lottie animation views, an image, a button, a container and
 * several texts.
 */
public final class LottieCardBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ZButton button;
    @NonNull
    public final ZLottieAnimationView animationView;
    @NonNull
    public final ZTextView titleText;
    @NonNull
    public final ZRoundedImageView image;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ZTextView subtitleText;
    @NonNull
    public final ZTextView footerText;
    /**
     * A second animation view, distinct from animationView.
     */
    @NonNull
    public final ZLottieAnimationView secondAnimationView;
    @NonNull
    public final ZTextView bottomText;

    public LottieCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ZButton button,
            @NonNull ZLottieAnimationView animationView,
            @NonNull ZTextView titleText,
            @NonNull ZRoundedImageView image,
            @NonNull LinearLayout container,
            @NonNull ZTextView subtitleText,
            @NonNull ZTextView footerText,
            @NonNull ZLottieAnimationView secondAnimationView,
            @NonNull ZTextView bottomText) {
        this.rootView = rootView;
        this.button = button;
        this.animationView = animationView;
        this.titleText = titleText;
        this.image = image;
        this.container = container;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.secondAnimationView = secondAnimationView;
        this.bottomText = bottomText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
