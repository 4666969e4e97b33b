/*
 * Base for the review search bar layout, holding the VSearchBar and a ReviewSearchViewModel set by
 * a subclass, with one observed local field declared to ViewDataBinding.
 */
package com.zomato.reviewsFeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;

import com.zomato.reviewsFeed.review.display.viewmodel.ReviewSearchViewModel;
import com.zomato.ui.atomiclib.molecules.VSearchBar;

public abstract class ReviewSearchBarBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    @NonNull
    public final VSearchBar reviewSearchBar;
    public ReviewSearchViewModel reviewSearchBarViewModel;

    public abstract void setReviewSearchBarViewModel(ReviewSearchViewModel reviewSearchViewModel);

    public ReviewSearchBarBinding(Object obj, View view, VSearchBar vSearchBar) {
        super(obj, view, 1);
        this.reviewSearchBar = vSearchBar;
    }

    @NonNull
    public static ReviewSearchBarBinding bind(@NonNull View view) {
        // Binds an already inflated view against review_search_fragment using the default binding
        // component, then casts the result to this type.
        return (ReviewSearchBarBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.review_search_fragment);
    }
}
