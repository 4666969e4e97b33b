/*
 * Builds the row holder for a merchant promo in a feed. create inflates the promo layout, binds a
 * new view model to it and wraps binding and model in the holder.
 */
package com.zomato.restaurantkit.newRestaurant.recyclerview.viewholders;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.restaurantkit.databinding.FeedMerchantPromoBinding;
import com.zomato.restaurantkit.newRestaurant.models.FeedMerchantPromoData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantPromoViewModel;
import com.zomato.ui.android.mvvm.recyclerview.RecyclerViewListener;
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;

public final class FeedMerchantPromoViewHolder extends BaseBindingViewHolder<FeedMerchantPromoData, FeedMerchantPromoViewModel> {

    public FeedMerchantPromoViewHolder(FeedMerchantPromoBinding binding, FeedMerchantPromoViewModel viewModel) {
        super(binding,viewModel);
    }

    public static FeedMerchantPromoViewHolder create(RecyclerView parent, RecyclerViewListener listenr) {

        // Only a listener that implements PromoHost is passed in as the host; otherwise the view
        // model is built with null.
        FeedMerchantPromoViewModel viewmodel = listenr instanceof FeedMerchantPromoViewModel.PromoHost
                ? new FeedMerchantPromoViewModel((FeedMerchantPromoViewModel.PromoHost) listenr)
                : new FeedMerchantPromoViewModel(null);
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The parent is given for layout params only; attachToParent is false because the
        // RecyclerView attaches the row itself.
        FeedMerchantPromoBinding binding  = FeedMerchantPromoBinding.inflate(layoutInflater, parent, false);
        binding.setViewModel(viewmodel);
        return new FeedMerchantPromoViewHolder(binding, viewmodel);
    }
}
