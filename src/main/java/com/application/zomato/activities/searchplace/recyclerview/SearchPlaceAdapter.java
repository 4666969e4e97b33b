/*
 * Recycler adapter for the place-search list. Construction resets the items to a single
 * current-location row. View holders are built per view type: type 11 gives a current-location row
 * wired to CurrentLocationClickListener, and type 101 gives a predicted-location row wired to
 * PredictedLocationClickListener. Both click listeners keep this adapter, and
 * CurrentLocationClickListener reads the listener field at click time, so replacing listener later
 * changes where its clicks go.
 */
package com.application.zomato.activities.searchplace.recyclerview;

import android.view.View;

import androidx.activity.r;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.databinding.PredictedLocationItemBinding;
import com.zomato.android.zcommons.recyclerview.RecyclerItemData;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.databinding.ActionViewBinding;
import com.zomato.ui.android.nitro.itemcurrentlocation.CurrentLocationItemData2;
import com.zomato.ui.android.nitro.itemcurrentlocation.CurrentLocationItemViewModel;
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewAdapter;

public final class SearchPlaceAdapter extends RecyclerViewAdapter<RecyclerItemData> {

    /**
     * May be null; CurrentLocationClickListener then ignores clicks.
     */
    public LocationListListener listener;

    public interface LocationListListener{
    }

    public SearchPlaceAdapter(LocationListListener locationListListener) {
        this.listener = locationListListener;
        // Clearing first leaves the current-location row as the only item, at position 0, whatever
        // items held before.
        items.clear();
        CurrentLocationItemData2 currentLocationItemData = new CurrentLocationItemData2(ResourceUtils.getString(R.string.app_use_my_current_location));
        items.add(currentLocationItemData);
    }

    @Override
    public final BaseBindingViewHolder onCreateBindingViewHolder(RecyclerView recyclerView, int viewType) {
        // Unknown view types return null instead of a holder, so every item type placed in items
        // has to be 11 or 101.
        if (viewType != 11) {
            if (viewType != 101) {
                return null;
            }
            View inflateRecyclerItem = r.e(recyclerView, R.layout.item_predicted_location, recyclerView, false);
            // Both row kinds get the same horizontal side padding and no vertical padding.
            inflateRecyclerItem.setPadding(ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding), 0, ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding), 0);
            PredictedLocationItemVM predictedLocationItemVM = new PredictedLocationItemVM();
            predictedLocationItemVM.clickListener = new PredictedLocationClickListener(this, predictedLocationItemVM);
            predictedLocationItemVM.notifyPropertyChanged(101);
            PredictedLocationItemBinding predictedLocationItemBinding = (PredictedLocationItemBinding) androidx.databinding.DataBindingUtil.bind(inflateRecyclerItem);
            predictedLocationItemBinding.setViewModel(predictedLocationItemVM);
            return new BaseBindingViewHolder(predictedLocationItemBinding, predictedLocationItemVM);
        }
        View inflateRecyclerItem2 = r.e(recyclerView, R.layout.item_current_location, recyclerView, false);
        inflateRecyclerItem2.setPadding(ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding), 0, ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding), 0);
        // Each holder gets its own CurrentLocationClickListener, which keeps only a reference to
        // this adapter.
        CurrentLocationItemViewModel currentLocationItemViewModel = new CurrentLocationItemViewModel(new CurrentLocationClickListener(this));
        ActionViewBinding actionViewBinding = (ActionViewBinding) androidx.databinding.DataBindingUtil.bind(inflateRecyclerItem2);
        actionViewBinding.setLocationViewModel(currentLocationItemViewModel);
        return new BaseBindingViewHolder(actionViewBinding, currentLocationItemViewModel);
    }


}
