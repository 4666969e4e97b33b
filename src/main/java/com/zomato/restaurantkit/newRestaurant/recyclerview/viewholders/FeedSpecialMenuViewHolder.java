/*
 * Builds the row holder for a special menu in a feed. create inflates ItemBaseBinding, sets a new
 * view model on it and hands the same binding and model to the holder.
 */
package com.zomato.restaurantkit.newRestaurant.recyclerview.viewholders;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.restaurantkit.databinding.ItemBaseBinding;
import com.zomato.restaurantkit.newRestaurant.models.FeedSpecialMenuData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.FeedSpecialMenuViewModel;
import com.zomato.ui.android.mvvm.recyclerview.RecyclerViewListener;
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;

public final class FeedSpecialMenuViewHolder extends BaseBindingViewHolder<FeedSpecialMenuData, FeedSpecialMenuViewModel> {

    public FeedSpecialMenuViewHolder(ItemBaseBinding binding, FeedSpecialMenuViewModel viewModel) {
        super(binding, viewModel);
    }

    public static FeedSpecialMenuViewHolder create(RecyclerView parent, RecyclerViewListener listenr) {

        // A listener that implements SpecialMenuHost serves as the host; any other listener, or
        // null, leaves the view model without one.
        FeedSpecialMenuViewModel viewModel = listenr instanceof FeedSpecialMenuViewModel.SpecialMenuHost
                ? new FeedSpecialMenuViewModel((FeedSpecialMenuViewModel.SpecialMenuHost) listenr)
                : new FeedSpecialMenuViewModel(null);

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // Inflated without attaching, since the RecyclerView adds the returned row to the parent.
        ItemBaseBinding binding = ItemBaseBinding.inflate(layoutInflater, parent, false);

        binding.setViewModel(viewModel);

        return new FeedSpecialMenuViewHolder(binding, viewModel);
    }
}
