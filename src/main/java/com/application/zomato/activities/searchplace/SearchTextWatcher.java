/*
 * Turns edits in the search box into place searches. Clearing the box resets the list to the
 * current-location entry. Other text starts a search unless the searching flag is set.
 */
package com.application.zomato.activities.searchplace;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.application.zomato.R;
import com.application.zomato.activities.searchplace.recyclerview.SearchPlaceAdapter;
import com.zomato.android.locationkit.utils.SearchType;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.nitro.itemcurrentlocation.CurrentLocationItemData2;

public final class SearchTextWatcher implements TextWatcher {
    public final SearchPlaceViewModel viewModel;

    public SearchTextWatcher(SearchPlaceViewModel searchPlaceViewModel) {
        this.viewModel = searchPlaceViewModel;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Only the final text is used; the before and during-change hooks do nothing.
        String toString = editable.toString();
        if (TextUtils.isEmpty(toString)) {
            SearchPlaceAdapter searchPlaceAdapter = this.viewModel.locationList;
            // The list is reset to a single item, the current-location entry at index 0. Searching
            // goes false so the next typed text searches again.
            searchPlaceAdapter.items.clear();
            searchPlaceAdapter.notifyDataSetChanged();
            CurrentLocationItemData2 currentLocationItem = new CurrentLocationItemData2(ResourceUtils.getString(R.string.app_use_my_current_location));
            searchPlaceAdapter.items.add(currentLocationItem);
            searchPlaceAdapter.notifyItemInserted(0);
            this.viewModel.searching = false;
            this.viewModel.notifyPropertyChanged(299);
            this.viewModel.setLoadingVisible(false);
        } else if (!this.viewModel.searching) {
            SearchPlaceRepository searchPlaceRepository = this.viewModel.repository;
            SearchPlaceRepository.SearchPlaceRepositoryListener listener = searchPlaceRepository.listener;
            if (listener != null) {
                SearchPlaceViewModel searchPlaceViewModel = ((SearchPlaceRepositoryHandler) listener).viewModel;
                searchPlaceViewModel.showError = false;
                searchPlaceViewModel.notifyPropertyChanged(561);
            }
            // The text is the only query input; the other arguments are null or false.
            // LocationSearchCallback fills the list with the results.
            searchPlaceRepository.searchApi.searchLocations(toString, null, null, SearchType.GOOGLE_PLACE, null, Boolean.FALSE, Boolean.FALSE, null, new LocationSearchCallback(searchPlaceRepository));
        }
    }
}
