/*
 * Abstract binding for the rating histogram item layout. It keeps the rating view, the title text
 * and the histogram container passed to its constructor, plus a ResRatingHistogramViewModel that
 * the abstract setViewModel leaves to a subclass.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import com.application.zomato.R;

import com.zomato.restaurantkit.newRestaurant.viewmodel.ResRatingHistogramViewModel;
import com.zomato.ui.android.customViews.ZRatingView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class RatingHistogramBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG;
    @NonNull
    public final ZRatingView ratingView;
    @NonNull
    public final ZTextView titleText;
    @NonNull
    public final LinearLayout histogramContainer;
    public ResRatingHistogramViewModel viewModel;

    public RatingHistogramBinding(Object bindingComponent, View root, ZRatingView ratingView, ZTextView titleText, LinearLayout histogramContainer) {
        // Reserves one observable local field slot in ViewDataBinding.
        super(bindingComponent, root, 1);
        this.ratingView = ratingView;
        this.titleText = titleText;
        this.histogramContainer = histogramContainer;
    }

    public abstract void setViewModel(ResRatingHistogramViewModel viewModel);

    /**
     * Looks up or creates the binding for a view inflated from item_res_rating_histogram using the
     * default binding component; the cast assumes that layout's binding is of this type.
     */
    @NonNull
    public static RatingHistogramBinding bind(@NonNull View view) {
        return (RatingHistogramBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_res_rating_histogram);
    }

    static {
        DEFAULT_FLAG = 0;
    }
}
