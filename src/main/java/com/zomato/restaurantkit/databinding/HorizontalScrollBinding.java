/*
 * Abstract binding for the review-tags pill layout, exposing its HorizontalScrollView and a
 * ReviewTagsPillViewModel field. Subclasses implement setViewModel. The static bind attaches to a
 * view already inflated from item_restaurant_review_tags_pills.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import com.application.zomato.R;

import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ReviewTagsPillViewModel;

public abstract class HorizontalScrollBinding extends ViewDataBinding {
    public static final int layoutVersion;

    public ReviewTagsPillViewModel viewModel;

    @NonNull
    public final HorizontalScrollView scrollView;

    static {
        layoutVersion = 0;
    }

    public HorizontalScrollBinding(Object obj, View view, HorizontalScrollView horizontalScrollView) {
        // One local field slot is reserved so that the view model can be observed.
        super(obj, view, 1);
        this.scrollView = horizontalScrollView;
    }

    public abstract void setViewModel(ReviewTagsPillViewModel reviewTagsPillViewModel);

    @NonNull
    public static HorizontalScrollBinding bind(@NonNull View view) {
        return (HorizontalScrollBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_restaurant_review_tags_pills);
    }
}
