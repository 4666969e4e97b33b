/*
 * Declares the views of a rating-streak item (outer container, title and streak container) and its
 * view-model slot. Subclasses implement setViewModel to fill them.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import com.application.zomato.R;

import com.zomato.restaurantkit.newRestaurant.viewmodel.ResRatingStreakViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class ResRatingStreakBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ZTextView titleText;
    @NonNull
    public final LinearLayout streakContainer;
    public ResRatingStreakViewModel viewModel;

    public ResRatingStreakBinding(Object _bindingComponent, View _root, LinearLayout container, ZTextView titleText, LinearLayout streakContainer) {
        super(_bindingComponent, _root, 1);
        this.container = container;
        this.titleText = titleText;
        this.streakContainer = streakContainer;
    }

    public abstract void setViewModel(ResRatingStreakViewModel viewModel);

    @NonNull
    public static ResRatingStreakBinding bind(@NonNull View view) {
        // Looks up the binding on an already inflated item_res_rating_streak view using the
        // default component, then casts it to this type.
        return (ResRatingStreakBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_res_rating_streak);
    }
}
