/*
 * Holds the frame and image views of a caption image layout and a public view model field. A
 * subclass reads that field when it binds.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.nitro.CaptionImageView;

public abstract class CaptionImageBaseBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView imageView;
    public CaptionImageView.ViewModel viewModel;

    public CaptionImageBaseBinding(Object _bindingComponent, View _root, FrameLayout frameLayout, ImageView imageView) {
        // The 1 reserves one observed slot, index 0, which the subclass fills with
        // updateRegistration when the view model is set.
        super(_bindingComponent, _root, 1);
        this.frameLayout = frameLayout;
        this.imageView = imageView;
    }
}
