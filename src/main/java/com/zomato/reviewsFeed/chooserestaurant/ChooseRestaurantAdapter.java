/*
 * Builds and binds the rows of a restaurant-choice list held as RecyclerItemData.
 * onCreateBindingViewHolder picks a layout, binding and view model by view type: 0 is a section
 * header and 1 is a ChooseRestaurant row whose view model receives the adapter's listener.
 * onBindViewHolder lets the base class bind each item, then reshapes header rows with side padding
 * and a top margin.
 */
package com.zomato.reviewsFeed.chooserestaurant;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.r;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.android.zcommons.recyclerview.RecyclerItemData;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.reviewsFeed.databinding.ChooseRestaurantItemBinding;
import com.zomato.ui.android.databinding.SectionHeaderBinding;
import com.zomato.ui.android.nitro.header.mvvm.viewmodel.SectionHeaderRvVM;
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewAdapter;

public class ChooseRestaurantAdapter extends RecyclerViewAdapter<RecyclerItemData> {

    public ChooseRestaurantListener listener;

    @Override
    public final BaseBindingViewHolder onCreateBindingViewHolder(RecyclerView parent, int viewType) {
        // Any view type other than 0 or 1 falls through to the null return, so items must report
        // one of those two.
        switch (viewType) {
            case 0:
                View headerViewLayout = r.e(parent, R.layout.item_header_layout, parent, false);
                SectionHeaderRvVM viewModel = new SectionHeaderRvVM();
                SectionHeaderBinding binding =
                        (SectionHeaderBinding) androidx.databinding.DataBindingUtil.bind(headerViewLayout);
                binding.setViewModel(viewModel);
                return new BaseBindingViewHolder(headerViewLayout, binding, viewModel);
            case 1:
                View itemViewLayout = r.e(parent, R.layout.item_choose_restaurant, parent, false);
                ChooseRestaurantItemBinding chooseResInstanceBinding =
                        (ChooseRestaurantItemBinding) androidx.databinding.DataBindingUtil.bind(itemViewLayout);
                ChooseRestaurantItemViewModel chooseResInstanceViewModel = new ChooseRestaurantItemViewModel();
                // The listener is copied when the holder is created, so it must be set before rows
                // are first built; holders made earlier keep the old value.
                chooseResInstanceViewModel.listener = listener;
                chooseResInstanceBinding.setChooseRestaurantItemViewModel(chooseResInstanceViewModel);
                return new BaseBindingViewHolder(itemViewLayout, chooseResInstanceBinding, chooseResInstanceViewModel);
            default:
                break;
        }
        return null;

    }

    @Override
    public final void onBindViewHolder(BaseBindingViewHolder holder, int position) {
        // The base class binds the item first. The layout changes below apply only to header rows
        // and are repeated on every rebind.
        super.onBindViewHolder(holder, position);
        if (holder.getItemViewType() == 0) {
            View headerRoot = holder.itemView;

            int padding = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding);
            headerRoot.setPadding(padding, 0, padding, 0);

            // The header layout must contain root_page_header as a LinearLayout whose params are
            // margin params, or the casts below throw.
            View view = headerRoot.findViewById(R.id.root_page_header);
            LinearLayout rootPageHeader = (LinearLayout) view;
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rootPageHeader.getLayoutParams();
            int marginTop = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_padding_16);
            lp.topMargin = marginTop;
            lp.bottomMargin = 0;
            rootPageHeader.setLayoutParams(lp);
        }
    }

    public interface ChooseRestaurantListener {
    }
}
