/*
 * Abstract data-binding base for the feed merchant promo layout. It exposes the title and subtitle
 * text views and keeps the FeedMerchantPromoViewModel that a concrete subclass stores and binds.
 * The static inflate goes through DataBindingUtil, so callers get whichever concrete class is
 * registered for that layout.
 */
package com.zomato.restaurantkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantPromoViewModel;

public abstract class FeedMerchantPromoBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final NitroTextView subtitleView;

    @NonNull
    public final NitroTextView titleView;

    /**
     * Stays null until setViewModel is called on the concrete binding.
     */
    public FeedMerchantPromoViewModel mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The first text view becomes the title and the second the subtitle. Subclasses must pass them
     * in that order.
     */
    public FeedMerchantPromoBinding(Object bindingComponent, View root, NitroTextView nitroTextView, NitroTextView nitroTextView2) {
        // One local observable slot is reserved, and the subclass registers the view model in it.
        super(bindingComponent, root, 1);
        this.titleView = nitroTextView;
        this.subtitleView = nitroTextView2;
    }

    public abstract void setViewModel(FeedMerchantPromoViewModel viewModel);

    /** Inflates layout_feed_merchant_promo; the data binder mapper builds the concrete binding. */
    public static FeedMerchantPromoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.application.zomato.R.layout.layout_feed_merchant_promo, root, attachToRoot);
    }
}
