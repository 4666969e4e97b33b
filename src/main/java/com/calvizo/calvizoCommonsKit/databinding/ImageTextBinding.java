/*
 * Holds the views of an image-with-text layout: a ConstraintLayout root, a rounded image, a
 * LinearLayout content container and a title. They are set once through the constructor and
 * reached through the fields and getRoot.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ImageTextBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final ZRoundedImageView image;

    @NonNull
    public final ZTextView titleText;

    /**
     * The image comes before the container here, unlike the field order.
     */
    public ImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull ZRoundedImageView image, @NonNull LinearLayout contentContainer, @NonNull ZTextView titleText) {
        this.rootView = rootView;
        this.image = image;
        this.contentContainer = contentContainer;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
