/*
 * Abstract binding base that keeps the ReviewTextSnippetForList view, holds a ReviewViewModel for
 * subclasses to set, and reserves one observed-field slot; VIEW_TYPE is fixed at 0.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.reviews.views.ReviewTextSnippetForList;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ReviewViewModel;

public abstract class ReviewSnippetBaseBinding extends ViewDataBinding {
    public static final int VIEW_TYPE;
    @NonNull
    public final ReviewTextSnippetForList snippetView;
    public ReviewViewModel viewModel;

    static {
        VIEW_TYPE = 0;
    }

    public abstract void setViewModel(ReviewViewModel reviewViewModel);

    public ReviewSnippetBaseBinding(Object _bindingComponent, View _root, ReviewTextSnippetForList snippetView2) {
        // The 1 is the number of observable fields a subclass may register.
        super(_bindingComponent, _root, 1);
        this.snippetView = snippetView2;
    }
}
