package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Holds an image card with a selected indicator and a divider below the title.
 */
public final class ImageCardBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ZRoundedImageView image;

    @NonNull
    public final View selectedIndicator;

    @NonNull
    public final ZTextView titleText;

    /**
     * Argument order is image, selectedIndicator, titleText, bottomDivider; selectedIndicator and bottomDivider are plain
     * Views, so swapping them compiles.
     */
    public ImageCardBinding(@NonNull ConstraintLayout rootView, @NonNull ZRoundedImageView image, @NonNull View selectedIndicator, @NonNull ZTextView titleText, @NonNull View bottomDivider) {
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.image = image;
        this.selectedIndicator = selectedIndicator;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
