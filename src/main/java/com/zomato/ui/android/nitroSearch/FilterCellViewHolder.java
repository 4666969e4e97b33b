package com.zomato.ui.android.nitroSearch;

import android.view.View;
import android.widget.LinearLayout;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;

/**
 * Holder of the filter cell row (item_filter_cell_home); the owner wires the click on
 * filterContainer.
 */
public final class FilterCellViewHolder extends BaseBindingViewHolder<Object, ItemViewModel> {
    public final LinearLayout filterContainer;

    public FilterCellViewHolder(View view) {
        super(view, null);
        this.filterContainer = view.findViewById(R.id.ll_container_filter);
    }
}
