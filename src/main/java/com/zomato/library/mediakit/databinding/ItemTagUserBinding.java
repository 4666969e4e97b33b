/*
 * Abstract binding for a tagged-user item that exposes its rounded tag image and holds a
 * UserTagViewModel set through setViewModel.
 */
package com.zomato.library.mediakit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.library.mediakit.reviews.writereview.tag.UserTagViewModel;

public abstract class ItemTagUserBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public UserTagViewModel viewModel;

    @NonNull
    public final RoundedImageView tagImage;

    public ItemTagUserBinding(Object bindingComponent, View root, RoundedImageView tagImage) {
        // The constructor reserves one observable slot for the subclass, and the image view is
        // fixed at construction.
        super(bindingComponent, root, 1);
        this.tagImage = tagImage;
    }

    public abstract void setViewModel(UserTagViewModel viewModel);

}
