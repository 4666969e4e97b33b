package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.BottomCroppedImageView;
import com.zomato.ui.atomiclib.atom.ZUKButton;

/**
 * Base for the home user fragment's binding: the blurred image, the overlay above it and the login
 * button. The layout has no variables, so no observed slots are reserved.
 */
public abstract class AbstractHomeUserFragmentBinding extends ViewDataBinding {
    @NonNull
    public final BottomCroppedImageView blurImageView;
    @NonNull
    public final FrameLayout blurOverlay;
    @NonNull
    public final ZUKButton loginButton;

    public AbstractHomeUserFragmentBinding(Object _bindingComponent, View _root, BottomCroppedImageView blurImageView, FrameLayout blurOverlay, ZUKButton loginButton) {
        super(_bindingComponent, _root, 0);
        this.blurImageView = blurImageView;
        this.blurOverlay = blurOverlay;
        this.loginButton = loginButton;
    }
}
