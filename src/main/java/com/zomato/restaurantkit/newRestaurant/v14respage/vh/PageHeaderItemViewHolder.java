/*
 * Recycler holder that hands a data binding and a PageHeaderViewModel straight to
 * BaseBindingViewHolder. Its viewType is 0, the same value HrvRestaurantViewHolder uses.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vh;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;

public final class PageHeaderItemViewHolder extends BaseBindingViewHolder<PageHeaderItem, PageHeaderViewModel> {
    public static final int viewType = 0;

    public PageHeaderItemViewHolder(ViewDataBinding viewDataBinding, PageHeaderViewModel pageHeaderViewModel) {
        super(viewDataBinding, pageHeaderViewModel);
    }
}
