/*
 * Abstract binding for an image-selection item. It holds the cover AppCompatImageView and an
 * ImageSelectionItemViewModel set by subclasses, plus a bind helper that attaches to an already
 * inflated view.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.cover.viewmodel.ImageSelectionItemViewModel;

public abstract class ImageSelectionItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView coverImage;
    @Nullable
    public ImageSelectionItemViewModel viewModel;

    public abstract void setViewModel(@Nullable ImageSelectionItemViewModel imageSelectionItemViewModel);

    public ImageSelectionItemBinding(Object bindingComponent, View view, AppCompatImageView appCompatImageView) {
        // One observed-field slot is reserved.
        super(bindingComponent, view, 1);
        this.coverImage = appCompatImageView;
    }

    @NonNull
    public static ImageSelectionItemBinding bind(@NonNull View view) {
        // The cast throws ClassCastException if the view's layout binds to a different binding
        // class.
        return (ImageSelectionItemBinding) DataBindingUtil.bind(view);
    }
}
