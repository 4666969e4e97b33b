/*
 * Abstract binding base that holds a FeedPhotoItemViewModel, which a concrete subclass assigns
 * through setViewModel; it keeps no views of its own.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.profile.viewModel.FeedPhotoItemViewModel;

public abstract class AbstractProfileBinding extends ViewDataBinding {
    public FeedPhotoItemViewModel viewModel;

    public abstract void setViewModel(@Nullable FeedPhotoItemViewModel feedPhotoItemViewModel);

    public AbstractProfileBinding(Object bindingComponent, View view) {
        // One observed-field slot is reserved for bindings built on this base.
        super(bindingComponent, view, 1);
    }
}
