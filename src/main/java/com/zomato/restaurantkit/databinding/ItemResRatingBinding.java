/*
 * Abstract binding for item_res_rating that holds a star rating bar, two buttons and a
 * RatingItemViewModel slot that subclasses fill through setViewModel. The static bind wraps a view
 * that has already been inflated.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import com.application.zomato.R;

import com.zomato.restaurantkit.newRestaurant.v14respage.vm.RatingItemViewModel;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.lib.organisms.snippets.ratingBar.ZStarRatingBar;

public abstract class ItemResRatingBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    @NonNull
    public final ZButton firstButton;
    @NonNull
    public final ZStarRatingBar ratingBar;
    @NonNull
    public final ZButton secondButton;
    public RatingItemViewModel viewModel;

    public ItemResRatingBinding(Object bindingComponent, View root, ZStarRatingBar ratingBar, ZButton firstButton, ZButton secondButton) {
        // The 1 reserves one observable slot for the view model.
        super(bindingComponent, root, 1);
        this.ratingBar = ratingBar;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public abstract void setViewModel(RatingItemViewModel ratingItemViewModel);

    @NonNull
    public static ItemResRatingBinding bind(@NonNull View view) {
        // Uses the default component and the item_res_rating layout id, so the view passed in is
        // expected to be that layout's root.
        return (ItemResRatingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_res_rating);
    }
}
