package com.zomato.restaurantkit.newRestaurant.recyclerview.viewholders;

import com.zomato.restaurantkit.databinding.BaseCollectionBinding;
import com.zomato.restaurantkit.newRestaurant.models.CollectionData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.CollectionItemViewModel;
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;

public final class CollectionViewHolder extends BaseBindingViewHolder<CollectionData, CollectionItemViewModel> {

    /**
     * Set in a static block, but the value is a constant zero.
     */
    public static final int VIEW_TYPE;

    static {
        VIEW_TYPE = 0;
    }

    public CollectionViewHolder(BaseCollectionBinding binding) {
        // The binding's view model, set before the holder is made, is handed to the base holder.
        super(binding, binding.mViewModel);
    }
}
