/*
 * Builds the row holder for a merchant event in a feed. create inflates the layout, makes a new
 * view model for it and returns a holder that shares that same model with the binding.
 */
package com.zomato.restaurantkit.newRestaurant.recyclerview.viewholders;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.restaurantkit.databinding.FeedMerchantEventBinding;
import com.zomato.restaurantkit.newRestaurant.models.FeedMerchantEventData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantEventViewModel;
import com.zomato.ui.android.mvvm.recyclerview.RecyclerViewListener;
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;

public final class FeedMerchantEventViewHolder
        extends BaseBindingViewHolder<FeedMerchantEventData, FeedMerchantEventViewModel> {

    public FeedMerchantEventViewHolder(FeedMerchantEventBinding view, FeedMerchantEventViewModel viewModel) {
        super(view, viewModel);
    }

    public static FeedMerchantEventViewHolder create(RecyclerView parent, RecyclerViewListener listenr) {

        // The listener becomes the view model's host only if it implements MerchantEventHost; any
        // other listener, or null, gives a view model with a null host.
        FeedMerchantEventViewModel viewmodel = listenr instanceof FeedMerchantEventViewModel.MerchantEventHost
                ? new FeedMerchantEventViewModel((FeedMerchantEventViewModel.MerchantEventHost) listenr)
                : new FeedMerchantEventViewModel(null);
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because the RecyclerView adds the row to the parent itself.
        FeedMerchantEventBinding binding  = FeedMerchantEventBinding.inflate(layoutInflater, parent, false);
        binding.setViewModel(viewmodel);
        return new FeedMerchantEventViewHolder(binding, viewmodel);
    }
}
