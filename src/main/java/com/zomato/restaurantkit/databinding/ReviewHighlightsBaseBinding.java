/*
 * Abstract base for the review-highlights card binding: it holds the four mapped views and the
 * view model, and bind attaches an already inflated view through the data binding mapper.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;

import com.zomato.restaurantkit.newRestaurant.viewmodel.ReviewHighlightsViewModel;
import com.zomato.ui.android.customViewGroups.WeightedLinearLayout;
import com.zomato.ui.android.customViews.ZRatingView;
import com.zomato.ui.atomiclib.atom.IconFont;

public abstract class ReviewHighlightsBaseBinding extends ViewDataBinding {

    @NonNull
    public final WeightedLinearLayout container;

    @NonNull
    public final IconFont iconFont;

    @NonNull
    public final ZRatingView ratingView;

    @NonNull
    public final RelativeLayout root;

    public ReviewHighlightsViewModel viewModel;

    public ReviewHighlightsBaseBinding(Object _bindingComponent, View _root, WeightedLinearLayout container, IconFont iconFont, ZRatingView ratingView, RelativeLayout root) {
        // One observable slot is reserved, which the concrete binding uses to watch the view
        // model.
        super(_bindingComponent, _root, 1);
        this.container = container;
        this.iconFont = iconFont;
        this.ratingView = ratingView;
        this.root = root;
    }

    public abstract void setViewModel(ReviewHighlightsViewModel item);

    @NonNull
    public static ReviewHighlightsBaseBinding bind(@NonNull View view) {
        // Uses the default binding component and the item_res_review_highlights layout id to pick
        // the concrete class; the cast assumes that layout resolves to this type.
        return (ReviewHighlightsBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_res_review_highlights);
    }
}
