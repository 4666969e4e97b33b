/*
 * Recycler holder for a horizontal restaurant row. It passes the binding and the binding's
 * viewModel to BaseBindingViewHolder, so that field is read only once, at construction.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vh;

import com.zomato.restaurantkit.databinding.HrvRestaurantBinding;
import com.zomato.ui.android.mvvm.data.BaseHRVRestaurantData;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.BaseHRVRestaurantVM;
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;

public final class HrvRestaurantViewHolder<T> extends BaseBindingViewHolder<BaseHRVRestaurantData<T>, BaseHRVRestaurantVM<T>> {
    public static final int viewType = 0;

    public HrvRestaurantViewHolder(HrvRestaurantBinding binding) {
        super(binding, binding.viewModel);
    }
}
