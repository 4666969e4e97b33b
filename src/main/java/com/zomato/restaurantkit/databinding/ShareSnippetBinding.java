/*
 * Abstract binding base storing a ReviewsTabViewModel with one observable slot. Subclasses such as
 * LayoutFeedEventActionSnippetBinding implement setShareViewModel to store, observe and rebind it.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.ReviewsTabViewModel;

public abstract class ShareSnippetBinding extends ViewDataBinding {
    public ReviewsTabViewModel viewModel;

    public ShareSnippetBinding(Object bindingComponent, View view) {
        super(bindingComponent, view, 1);
    }

    public abstract void setShareViewModel(@Nullable ReviewsTabViewModel reviewsTabViewModel);
}
