/*
 * Gives footer view models an ActionListener that can be built from any RecyclerViewListener,
 * including null.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.adapters;

import com.zomato.ui.android.footer.viewmodel.FooterViewModel;
import com.zomato.ui.android.mvvm.recyclerview.RecyclerViewListener;

/**
 * Passes footer clicks on to the wrapped listener when it also implements
 * FooterViewModel.ActionListener.
 */
public final class FooterListenerDelegate implements FooterViewModel.ActionListener {
    /**
     * Set once in the constructor and may be null.
     */
    public final RecyclerViewListener delegate;

    public FooterListenerDelegate(RecyclerViewListener recyclerViewListener) {
        this.delegate = recyclerViewListener;
    }

    @Override
    public final void onLinkClicked(String link) {
        RecyclerViewListener recyclerViewListener = this.delegate;
        // When the delegate is null or does not implement ActionListener, the click does nothing:
        // nothing is logged and no fallback runs.
        if (recyclerViewListener != null && recyclerViewListener instanceof FooterViewModel.ActionListener) {
            ((FooterViewModel.ActionListener) recyclerViewListener).onLinkClicked(link);
        }
    }
}
