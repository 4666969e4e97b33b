/*
 * Abstract data-binding base for a recommended-by row. It holds a title text view, three rounded
 * image views, their ConstraintLayout container, and an ItemRecommendedByVM for a subclass to
 * bind. The constructor only stores the views it is given and reserves one observable slot; it
 * sets no values on them.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ItemRecommendedByVM;

public abstract class ItemRecommendedByBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final RoundedImageView imageFirst;
    @NonNull
    public final RoundedImageView imageSecond;
    @NonNull
    public final RoundedImageView imageThird;
    @NonNull
    public final NitroTextView titleView;
    public ItemRecommendedByVM viewModel;

    public ItemRecommendedByBinding(Object bindingComponent, View view, NitroTextView titleView, RoundedImageView imageFirst, RoundedImageView imageSecond, RoundedImageView imageThird, ConstraintLayout container) {
        super(bindingComponent, view, 1);
        this.titleView = titleView;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.container = container;
    }
}
