/*
 * Handles the result of a text place search. It gathers the location suggestions from every
 * country in the response into one list and shows them in the search adapter. The view model is
 * reached through the repository's listener, so with no listener a success updates nothing. An
 * empty country list is turned into a failure, which shows the error state.
 */
package com.application.zomato.activities.searchplace;

import com.application.zomato.R;
import com.application.zomato.activities.searchplace.recyclerview.PredictedLocationItem;
import com.application.zomato.activities.searchplace.recyclerview.SearchPlaceAdapter;
import com.library.zomato.ordering.location.model.CountryModel;
import com.library.zomato.ordering.location.search.model.LocationSearchModel;
import com.zomato.android.locationkit.data.ZomatoLocation;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.ResourceCallback;
import com.zomato.ui.android.nitro.itemcurrentlocation.CurrentLocationItemData2;

import java.util.ArrayList;
import java.util.List;

public final class LocationSearchCallback implements ResourceCallback {
    public final SearchPlaceRepository repository;

    public LocationSearchCallback(SearchPlaceRepository searchPlaceRepository) {
        this.repository = searchPlaceRepository;
    }

    @Override
    public final void onSuccess(Object response) {
        List list = ((LocationSearchModel.SearchResponse) response).getCountries();
        if (!ListUtils.isNullOrEmpty(list)) {
            ArrayList arrayList = new ArrayList<>();
            // Countries without suggestions are skipped. For countries holding 2 and 3
            // suggestions, the merged list has 5.
            for (int i = 0; i < list.size(); i++) {
                ArrayList<ZomatoLocation> locationSuggestions = ((CountryModel) list.get(i)).getLocationSuggestions();
                if (locationSuggestions != null) {
                    arrayList.addAll(locationSuggestions);
                }
            }
            SearchPlaceRepository.SearchPlaceRepositoryListener listener = this.repository.listener;
            if (listener != null) {
                SearchPlaceRepositoryHandler handler = (SearchPlaceRepositoryHandler) listener;
                SearchPlaceViewModel searchPlaceViewModel = handler.viewModel;
                // Any earlier error is hidden and the loading and searching flags are cleared
                // before the list changes, even when no suggestions came back.
                searchPlaceViewModel.showError = false;
                searchPlaceViewModel.notifyPropertyChanged(561);
                SearchPlaceViewModel viewModel = handler.viewModel;
                viewModel.setLoadingVisible(false);
                viewModel.searching = false;
                viewModel.notifyPropertyChanged(299);
                SearchPlaceAdapter searchPlaceAdapter = viewModel.locationList;
                // With no suggestions at all, the adapter keeps its old items.
                if (!ListUtils.isNullOrEmpty(arrayList)) {
                    searchPlaceAdapter.items.clear();
                    searchPlaceAdapter.notifyDataSetChanged();
                    // The current-location entry always comes first, so for 5 suggestions the
                    // adapter holds 6 items.
                    CurrentLocationItemData2 currentLocationItem = new CurrentLocationItemData2(ResourceUtils.getString(R.string.app_use_my_current_location));
                    searchPlaceAdapter.items.add(currentLocationItem);
                    for (ZomatoLocation location : (ArrayList<ZomatoLocation>) arrayList) {
                        searchPlaceAdapter.items.add(new PredictedLocationItem(location));
                    }
                    searchPlaceAdapter.notifyDataSetChanged();
                }
            }
            return;
        }
        // A null or empty country list takes the same path as a network failure.
        onFailure(new Throwable("Empty response"));
    }

    @Override
    public final void onFailure(Throwable th) {
        SearchPlaceRepository.SearchPlaceRepositoryListener listener = this.repository.listener;
        if (listener != null) {
            // Only the error flag is set; the loading and searching flags are left as they were.
            SearchPlaceViewModel searchPlaceViewModel = ((SearchPlaceRepositoryHandler) listener).viewModel;
            searchPlaceViewModel.showError = true;
            searchPlaceViewModel.notifyPropertyChanged(561);
        }
    }
}
