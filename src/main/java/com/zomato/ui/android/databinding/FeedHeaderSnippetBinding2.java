/*
 * Declares the view references for a feed header layout that holds a restaurant snippet and a user
 * snippet, plus the FeedHeaderSnippet.ViewModel slot that a subclass fills through setViewModel.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.nitro.snippets.restaurant.NitroRestaurantSnippet;
import com.zomato.ui.android.nitro.snippets.user.NitroUserSnippet;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;

public abstract class FeedHeaderSnippetBinding2 extends ViewDataBinding {
    public static final int INIT_FLAG;
    @NonNull
    public final NitroRestaurantSnippet restaurantSnippet;
    @NonNull
    public final NitroUserSnippet userSnippet;
    public FeedHeaderSnippet.ViewModel mViewModel;

    static {
        // INIT_FLAG is assigned 0 once here and, being final, never changes.
        INIT_FLAG = 0;
    }

    public FeedHeaderSnippetBinding2(Object _bindingComponent, View _root, NitroRestaurantSnippet restaurantSnippet, NitroUserSnippet userSnippet) {
        // One observable slot is reserved for the view model.
        super(_bindingComponent, _root, 1);
        this.restaurantSnippet = restaurantSnippet;
        this.userSnippet = userSnippet;
    }

    public abstract void setViewModel(FeedHeaderSnippet.ViewModel viewModel);
}
