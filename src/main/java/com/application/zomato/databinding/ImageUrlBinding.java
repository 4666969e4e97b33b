/*
 * Declares the abstract binding for a layout rooted at a FrameLayout container whose only bound
 * input is an image URL string, applied through setImageUrl.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageUrlBinding extends ViewDataBinding {
    public String imageUrl;
    @NonNull
    public final FrameLayout container;

    public ImageUrlBinding(Object obj, View view, FrameLayout container) {
        // No observable slots are reserved, since the only input is a plain String.
        super(obj, view, 0);
        this.container = container;
    }

    public abstract void setImageUrl(String imageUrl);
}
