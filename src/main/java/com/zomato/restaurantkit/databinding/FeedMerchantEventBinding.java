/*
 * Declares the typed view handles and view-model field for the merchant event feed card. A
 * concrete subclass fills the handles from the inflated layout and pushes view-model values into
 * them whenever setViewModel triggers a rebind.
 */
package com.zomato.restaurantkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantEventViewModel;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;

public abstract class FeedMerchantEventBinding extends ViewDataBinding {

    @NonNull
    public final RoundedImageView image;

    @NonNull
    public final NitroTextView titleView;

    @NonNull
    public final NitroTextView subtitleView;

    @NonNull
    public final NitroTextView descriptionView;

    @NonNull
    public final FeedHeaderSnippet headerSnippet;

    /**
     * Set by the concrete setViewModel before it requests a rebind; the bindings and click
     * handlers read it and treat null as no data.
     */
    public FeedMerchantEventViewModel viewModel;

    public FeedMerchantEventBinding(Object _bindingComponent, View _root, RoundedImageView image, NitroTextView titleView, NitroTextView subtitleView, NitroTextView descriptionView, FeedHeaderSnippet headerSnippet) {
        // The final argument 1 reserves a single observable slot in the base binding, which the
        // concrete subclass uses to watch the view model.
        super(_bindingComponent, _root, 1);
        this.image = image;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.headerSnippet = headerSnippet;
    }

    public abstract void setViewModel(FeedMerchantEventViewModel item);

    /** Inflates layout_feed_merchant_event; the data binder mapper builds the concrete binding. */
    public static FeedMerchantEventBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.application.zomato.R.layout.layout_feed_merchant_event, root, attachToRoot);
    }
}
