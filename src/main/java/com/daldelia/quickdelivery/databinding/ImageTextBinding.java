/*
 * Holds a ConstraintLayout root together with an image, a nested ConstraintLayout named container
 * and a text view, so callers reach them without findViewById. Instances come only from the
 * constructor, which stores each argument as given; getRoot returns rootView, not container.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ImageTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ZTextView text;

    public ImageTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView image,
            @NonNull ConstraintLayout container,
            @NonNull ZTextView text) {
        this.rootView = rootView;
        this.image = image;
        this.container = container;
        this.text = text;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
