/*
 * Abstract binding that exposes a single ZRoundedImageView and carries no bindable variable.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZRoundedImageView;

public abstract class AbstractRoundedImageBinding extends ViewDataBinding {
    @NonNull
    public final ZRoundedImageView roundedImage;

    public AbstractRoundedImageBinding(Object bindingComponent, View view, ZRoundedImageView zRoundedImageView) {
        // Zero observed-field slots are reserved, since there is no variable to observe.
        super(bindingComponent, view, 0);
        this.roundedImage = zRoundedImageView;
    }
}
