package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Holds a card that has both a Lottie animation view and a rounded image, with a title in a
 * content container.
 */
public final class LottieCardBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ZLottieAnimationView animationView;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final ZRoundedImageView image;

    @NonNull
    public final ZTextView titleText;

    /**
     * The order is animationView, image, titleText, contentContainer; only titleText and
     * contentContainer change places relative to the fields.
     */
    public LottieCardBinding(@NonNull ConstraintLayout rootView, @NonNull ZLottieAnimationView animationView, @NonNull ZRoundedImageView image, @NonNull ZTextView titleText, @NonNull LinearLayout contentContainer) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.image = image;
        this.titleText = titleText;
        this.contentContainer = contentContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
